/*
 * Certification application filled one field at a time through setters and then serialized as the
 * JSON beside the photos.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

/**
 * Sent as the json_data part of a multipart upload, beside the certification photos.
 */
@Url("workerinfo/ApplyCertification")
public class ApplyCertificationRequest {

    /**
     * The token is not needed at construction. It stays null until setToken runs, and a null field
     * is left out of the JSON.
     */
    @SerializedName("Token")
    private String token;
    @SerializedName("FormId")
    private String formId;
    @SerializedName("TypeId")
    private String typeId;
    @SerializedName("Remark")
    private String remark;

    public void setToken(String token) {
        this.token = token;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
