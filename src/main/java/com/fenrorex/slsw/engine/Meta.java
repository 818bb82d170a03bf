package com.fenrorex.slsw.engine;

import com.google.gson.annotations.SerializedName;

/**
 * Reply header: error code 0 is success, any other code is mapped to an exception by
 * ModelTemplate, with the server's message.
 */
public class Meta {
    @SerializedName("ErrorCode")
    private int errorCode;
    @SerializedName("ErrorMsg")
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
