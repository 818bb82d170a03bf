package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

import java.util.List;

@Url("SystemService/GetServiceUnitList")
public class GetServicePriceRequest {

    @SerializedName("ServiceIds")
    public final List<String> serviceIds;

    /**
     * Carries no token. The service ids are sent as listed, blank entries included.
     */
    public GetServicePriceRequest(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}
