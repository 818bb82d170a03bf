/*
 * Has no fields, so a parsed reply leaves nothing in it.
 */
package com.fenrorex.slsw.entity.response;

public class ScanCodeResponse {
}
