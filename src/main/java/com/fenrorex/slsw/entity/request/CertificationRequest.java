/*
 * Immutable holder tagged with Url workerinfo/GetCertificationInfo; its final token is serialized
 * by Gson under Token.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("workerinfo/GetCertificationInfo")
public class CertificationRequest {

    @SerializedName("Token")
    public final String token;

    public CertificationRequest(String token) {
        this.token = token;
    }
}
