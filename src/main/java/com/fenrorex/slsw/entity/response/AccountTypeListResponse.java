/*
 * Gson target for the bill type filter options: a list of Name/Value text pairs, null when the
 * List key is absent.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 账单的类型筛选项
 */
public class AccountTypeListResponse {
    /**
     * Gson keeps the options in the order of the JSON array.
     */
    @SerializedName("List")
    private List<SettlementType> list;

    public List<SettlementType> getList() {
        return list;
    }

    /**
     * Name is shown; Value is sent back as AccountListRequest's SettlementType.
     */
    public static class SettlementType {
        @SerializedName("Name")
        private String name;
        @SerializedName("Value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
