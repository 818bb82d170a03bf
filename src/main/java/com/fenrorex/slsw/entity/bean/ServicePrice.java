/*
 * Gson model of a priced service that may hold child services, plus customer price fields that are
 * only set locally. getChildren treats a service without children as a one-item list of itself,
 * and flat builds on that to render up to two entries as text, so a single service and a parent
 * service go through the same code.
 */
package com.fenrorex.slsw.entity.bean;

import com.fenrorex.slsw.common.Constant;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServicePrice {
    @SerializedName("ServiceId")
    public String id;
    @SerializedName("PriceType")
    public int priceType;
    @SerializedName("ServiceName")
    public String serviceName;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("MinPrice")
    public String minPrice;
    @SerializedName("MaxPrice")
    public String maxPrice;
    @SerializedName("UnitNumber")
    public int unitId;
    @SerializedName("Children")
    public List<ServicePrice> children;
    /**
     * Starts at Constant.INVALID_INT until setCustomerPriceType is called; flat checks it
     * alongside priceType.
     */
    public int customerPriceType = Constant.INVALID_INT;
    public String cachePrice;
    public String customerPrice;

    public ServicePrice() {

    }

    public ServicePrice(String id, int priceType, String unit, String minprice, String maxPrice) {
        this.id = id;
        this.priceType = priceType;
        this.unit = unit;
        this.minPrice = minprice;
        this.maxPrice = maxPrice;
    }

    public String getCachePrice() {
        return cachePrice;
    }

    public void setCachePrice(String cachePrice) {
        this.cachePrice = cachePrice;
    }

    public int getCustomerPriceType() {
        return customerPriceType;
    }

    public void setCustomerPriceType(int customerPriceType) {
        this.customerPriceType = customerPriceType;
    }

    public String getCustomerPrice() {
        return customerPrice;
    }

    public void setCustomerPrice(String customerPrice) {
        this.customerPrice = customerPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    // Without children, the service itself is returned as the only entry
    public List<ServicePrice> getChildren() {
        if (children == null) {
            List<ServicePrice> list = new ArrayList<ServicePrice>();
            list.add(this);
            return list;
        }
        return children;
    }

    public void setChildren(List<ServicePrice> children) {
        this.children = children;
    }

    /**
     * Renders the first two entries of getChildren, one per line, and appends "..." right after
     * the last line when there are more. Example: children A fixed at customerPrice 50 per 次, B
     * negotiable, then C gives "A 50元/次\nB   面议...".
     */
    public String flat() {
        StringBuffer sb = new StringBuffer();
        // Caps the count at two; getChildren is called again on each use, and with null children
        // each call builds a fresh one-item list.
        int limit = getChildren().size() > 2 ? 2 : getChildren().size();
        for (int i = 0; i < limit; i++) {
            ServicePrice price = getChildren().get(i);
            // The fixed check comes first, so an entry marked fixed by either type shows its
            // customerPrice even if the other type says negotiable. The price printed is
            // customerPrice, not minPrice or maxPrice.
            if (price.priceType == Constant.PRICE_FIX || price.getCustomerPriceType() == Constant.PRICE_FIX) {
                sb.append(price.serviceName + " " + price.customerPrice + "元/" + price.unit);
            } else if (price.priceType == Constant.PRICE_NEG || price.getCustomerPriceType() == Constant.PRICE_NEG) {
                sb.append(price.serviceName + "   " + "面议");
            }
            // The separator is added even when neither branch appended text, so an entry of
            // another price type leaves an empty line.
            if (i != limit - 1) {
                sb.append("\n");
            }
        }
        sb.append(getChildren().size() > 2 ? "..." : "");
        return sb.toString();
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
