/*
 * Has no fields, so deserializing a body into it retains nothing from the response.
 */
package com.fenrorex.slsw.entity.response;

public class CancelOrderResponse {
}
