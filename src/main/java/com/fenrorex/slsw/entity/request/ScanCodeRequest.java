/*
 * Immutable scan-to-pay request for one order. The constructor takes the scanned code first, then
 * the token, then the order id, and all three are strings, so passing them in the wrong order
 * still compiles.
 */
package com.fenrorex.slsw.entity.request;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

@Url("Order/ScanCodePay")
public class ScanCodeRequest {

    @SerializedName("ScanCode")
    public final String scanCode;
    @SerializedName("Token")
    public final String token;
    @SerializedName("OrderId")
    public final String orderId;

    /**
     * scanCode is the client's payment code read by the scanner.
     */
    public ScanCodeRequest(String scanCode, String token, String orderId) {
        this.scanCode = scanCode;
        this.token = token;
        this.orderId = orderId;
    }
}
