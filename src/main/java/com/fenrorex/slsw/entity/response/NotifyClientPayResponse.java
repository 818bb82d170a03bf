/*
 * Holds no fields, so nothing from a parsed response body is kept.
 */
package com.fenrorex.slsw.entity.response;

public class NotifyClientPayResponse {
}
