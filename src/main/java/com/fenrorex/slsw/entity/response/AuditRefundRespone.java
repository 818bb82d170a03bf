/*
 * Declares no fields, so any body parsed into it keeps no data.
 */
package com.fenrorex.slsw.entity.response;

public class AuditRefundRespone {
}
