/*
 * Immutable paged request for refund history whose paging values are strings, not ints.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Refund/GetRefundHistoryList")
public class RefundHistoryListRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("PageIndex")
    public final String pageIndex;
    @SerializedName("PageSize")
    public final String pageSize;

    /**
     * pageSize comes before pageIndex here, as in ScrambleRequest.
     */
    public RefundHistoryListRequest(String token, String pageSize, String pageIndex) {
        this.token = token;
        // Fields are assigned by name, so the parameter order does not swap the JSON values: (t,
        // "20", "1") sends PageSize "20" and PageIndex "1".
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
