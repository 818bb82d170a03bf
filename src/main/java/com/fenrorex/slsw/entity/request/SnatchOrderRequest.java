package com.fenrorex.slsw.entity.request;

import com.fenrorex.slsw.engine.Url;

/**
 * 抢单接口
 */

@Url("")
public class SnatchOrderRequest {
}
