/*
 * Wraps the Services array as a list of OriginService, with a no-argument constructor for Gson and
 * one that sets the list directly.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.entity.bean.OriginService;

import java.util.List;

public class ServiceTypeListResponse {
    @SerializedName("Services")
    List<OriginService> services;

    public ServiceTypeListResponse() {
    }

    public ServiceTypeListResponse(List<OriginService> services) {
        this.services = services;
    }

    public List<OriginService> getServices() {
        return services;
    }

    public void setServices(List<OriginService> services) {
        this.services = services;
    }
}
