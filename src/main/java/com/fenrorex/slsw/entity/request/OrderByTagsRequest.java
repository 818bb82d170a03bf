/*
 * Tagged with Url WorkerInfo/OrderByTags, this pairs a token with a list of TagOrderByModel
 * entries that Gson serializes as a JSON array.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

import java.util.List;

@Url("WorkerInfo/OrderByTags")
public class OrderByTagsRequest {
    @SerializedName("Token")
    private String token;
    /**
     * The key is singular though the field is a list, as the JSON name comes only from the
     * annotation. The list is kept by reference, so the caller's later edits are what gets
     * serialized.
     */
    @SerializedName("TagOrderByModel")
    private List<TagOrderByModel> tagOrderByModels;

    public OrderByTagsRequest() {
    }

    public OrderByTagsRequest(String token, List<TagOrderByModel> tagOrderByModels) {
        this.token = token;
        this.tagOrderByModels = tagOrderByModels;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<TagOrderByModel> getTagOrderByModels() {
        return tagOrderByModels;
    }

    public void setTagOrderByModels(List<TagOrderByModel> tagOrderByModels) {
        this.tagOrderByModels = tagOrderByModels;
    }
}
