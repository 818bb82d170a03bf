package com.fenrorex.slsw.entity.response;

/**
 * 修改密码：没有字段，结果只看 Meta。
 */
public class ModifyPassWordResponse {
}
