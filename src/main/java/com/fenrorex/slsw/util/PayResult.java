/*
 * Splits the string on ";" and reads resultStatus and result, each from between its "key={" and
 * the last "}". A part that does not fit leaves its field null, as does an empty input.
 */
package com.fenrorex.slsw.util;

import android.text.TextUtils;

/**
 * Reads the string Alipay's PayTask.pay returns: "resultStatus={9000};memo={...};result={...}"
 * (the memo is not used).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // Has to be tested before "result", since "resultStatus" also starts with "result".
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    /**
     * The text between "key={" and the last "}".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // Example: "result={ok}" with key "result" gives "ok"; "result=ok", with no braces, gives
        // null.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
