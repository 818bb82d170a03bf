/*
 * Carries the IsCall key as unparsed text in a package-private field.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

public class SwitchCallStatusResponse {
    @SerializedName("IsCall")
    String isCall;

    public String getIsCall() {
        return isCall;
    }

    public void setIsCall(String isCall) {
        this.isCall = isCall;
    }
}
