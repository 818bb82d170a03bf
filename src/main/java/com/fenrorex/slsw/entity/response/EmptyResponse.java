package com.fenrorex.slsw.entity.response;

/**
 * 空的Response
 */
public class EmptyResponse {
}
