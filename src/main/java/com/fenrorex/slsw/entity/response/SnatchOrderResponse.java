package com.fenrorex.slsw.entity.response;

/**
 * 抢单
 */

public class SnatchOrderResponse {
}
