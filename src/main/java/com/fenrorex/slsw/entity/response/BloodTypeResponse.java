/*
 * Gson target for the blood type choices, a list of BloodType items that each hold one Value text.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 血型选项
 */
public class BloodTypeResponse {
    /**
     * Null if the BloodTypeList key is missing.
     */
    @SerializedName("BloodTypeList")
    private List<BloodType> bloodTypeList;

    public List<BloodType> getBloodTypeList() {
        return bloodTypeList;
    }

    public static class BloodType {
        /**
         * The text shown and kept, e.g. "A型".
         */
        @SerializedName("Value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
