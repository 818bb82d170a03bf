/*
 * Tagged with Url workerinfo/CertificationRepeal, it holds a final token and form id serialized as
 * Token and FormId; the value= form means the same as the shorthand used elsewhere.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url(value = "workerinfo/CertificationRepeal")
public class WithdrawApplicationRequest {
    @SerializedName("Token")
    public final String token;
    @SerializedName("FormId")
    public final String formId;

    public WithdrawApplicationRequest(String token, String formId) {
        this.token = token;
        this.formId = formId;
    }
}
