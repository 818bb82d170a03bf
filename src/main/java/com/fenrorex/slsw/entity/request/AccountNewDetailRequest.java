/*
 * Immutable request for one page of the settlement list; the @Url value names the endpoint, and
 * Gson sends the token and paging fields.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/MySettlemetList")
public class AccountNewDetailRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("PageIndex")
    public final int pageIndex;
    @SerializedName("PageSize")
    public final int pageSize;

    /**
     * The paging fields are final, so each page needs a new request.
     */
    public AccountNewDetailRequest(String token, int pageIndex, int pageSize) {
        this.token = token;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
