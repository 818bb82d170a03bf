/*
 * Paged history-order request whose token is fixed but whose page index and size can change.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/GetHistoryOrders")
public class GetHistoryOrderRequest {

    @SerializedName("Token")
    private String token;
    /**
     * Both paging fields default to 0, and Gson always writes an int, so paging that was never set
     * goes out as 0.
     */
    @SerializedName("PageIndex")
    private int pageIndex;
    @SerializedName("PageSize")
    private int pageSize;

    /**
     * The paging is set before each send, so one instance serves every page.
     */
    public GetHistoryOrderRequest(String token) {
        this.token = token;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
