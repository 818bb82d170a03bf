/*
 * One chosen service with its unit and price, built through setters on the register screens and
 * sent inside RegisterParam's ServiceTypes array.
 */
package com.fenrorex.slsw.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 注册时提交的一项服务及其价格。
 */
public class ServiceType {
    @SerializedName("ServiceTypeId")
    private String serviceTypeId;
    @SerializedName("Unit")
    private String unit;
    /**
     * "0" means the price is negotiated with the client.
     */
    @SerializedName("PriceType")
    private String priceType;
    /**
     * Kept as text, so it goes out exactly as entered; how it is read depends on PriceType.
     */
    @SerializedName("Price")
    private String price;

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
