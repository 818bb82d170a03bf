package com.fenrorex.slsw.entity.request;

import com.fenrorex.slsw.engine.Url;

/**
 * 获取消息列表
 */

@Url("SystemService/InfoListEx")
public class GetInfoListRequest {

}
