/*
 * Carries no fields; only the Url path WorkerInfo/GetSettlemetTypes is declared.
 */
package com.fenrorex.slsw.entity.request;

import com.fenrorex.slsw.engine.Url;

@Url("WorkerInfo/GetSettlemetTypes")
public class AccountTypeListRequest {
}
