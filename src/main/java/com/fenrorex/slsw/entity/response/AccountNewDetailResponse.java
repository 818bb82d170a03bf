/*
 * Gson target for one page of settlement records on the account page; each item adds an int Id to
 * the shared Settlement keys.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的账户页的结算记录，一页。
 */
public class AccountNewDetailResponse {
    @SerializedName("List")
    private List<SettlementDetailResponse> list;

    public List<SettlementDetailResponse> getList() {
        return list;
    }

    /**
     * 一条结算记录，与 AccountListResponse 的相同，Id 为数字（用来打开详情）。
     */
    public static class SettlementDetailResponse extends AccountListResponse.Settlement {
        /**
         * Because this is an int, an absent Id reads as 0.
         */
        @SerializedName("Id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
