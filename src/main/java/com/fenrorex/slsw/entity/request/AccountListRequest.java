/*
 * Paged query tagged with the Url path WorkerInfo/MySettlemetListEx, holding a token, page index
 * and page size, a query date and a settlement type, each serialized by Gson under its capitalized
 * annotation key. All five values come through the one constructor and can be replaced later
 * through the setters.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/MySettlemetListEx")
public class AccountListRequest {

    @SerializedName("Token")
    private String token;
    @SerializedName("PageIndex")
    private int pageIndex;
    @SerializedName("PageSize")
    private int pageSize;
    @SerializedName("QueryDate")
    private String queryDate;
    @SerializedName("SettlementType")
    private String settlementType;

    /**
     * Values are stored unchecked; the date and settlement type stay plain strings, so their
     * format is whatever the caller passes, and the page numbers are ints, unlike the string
     * paging in ScrambleRequest.
     */
    public AccountListRequest(String token, int pageIndex, int pageSize, String queryDate, String settlementType) {
        this.token = token;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.queryDate = queryDate;
        this.settlementType = settlementType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }
}
