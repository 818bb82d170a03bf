/*
 * Wraps the ServiceUnitList array as a list of ServicePrice. getService and getServicePrice, and
 * their two setters, are two names for the same field, so a write through either is seen by both.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.entity.bean.ServicePrice;

import java.util.List;

public class ServicePriceResponse {
    @SerializedName("ServiceUnitList")
    List<ServicePrice> service;

    public ServicePriceResponse(List<ServicePrice> service) {
        this.service = service;
    }

    /**
     * The no-argument constructor leaves the list null until Gson or a setter fills it.
     */
    public ServicePriceResponse() {
    }

    public List<ServicePrice> getService() {
        return service;
    }

    public void setService(List<ServicePrice> service) {
        this.service = service;
    }

    public List<ServicePrice> getServicePrice() {
        return service;
    }

    public void setServicePrice(List<ServicePrice> service) {
        this.service = service;
    }
}
