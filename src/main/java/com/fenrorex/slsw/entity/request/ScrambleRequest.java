/*
 * Paged query tagged with Url Scramble/GetPendingOrders, holding a token, page index, page size
 * and sort value, all as Strings serialized under their annotation keys.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Scramble/GetPendingOrders")
public class ScrambleRequest {

    @SerializedName("Token")
    private String token;
    @SerializedName("PageIndex")
    private String pageIndex;
    @SerializedName("PageSize")
    private String pageSize;
    @SerializedName("OrderBy")
    private String orderBy;

    /**
     * The constructor takes pageSize before pageIndex, the reverse of the field order, so the page
     * size is the second argument.
     */
    public ScrambleRequest(String token, String pageSize, String pageIndex, String orderBy) {
        this.token = token;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.orderBy = orderBy;
    }
}
