/*
 * Registers a push device id under Url WorkerInfo/UpdatePushDeviceID, with the token and device id
 * set once in the constructor.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/UpdatePushDeviceID")
public class PushDeviceIdRequest {
    /**
     * DeviceType is the constant "0" for every instance; no constructor can change it.
     */
    @SerializedName("DeviceType")
    public final String deviceType = "0";
    @SerializedName("Token")
    public final String token;
    @SerializedName("PushDeviceId")
    public final String pushDeviceId;

    public PushDeviceIdRequest(String token, String pushDeviceId) {
        this.token = token;
        this.pushDeviceId = pushDeviceId;
    }
}
