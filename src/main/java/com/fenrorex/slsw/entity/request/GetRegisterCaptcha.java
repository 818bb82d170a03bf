package com.fenrorex.slsw.entity.request;

import com.fenrorex.slsw.common.CaptchaType;
import com.fenrorex.slsw.engine.Url;

/**
 * 获取注册验证码: a CaptchaRequest of type CaptchaType.REGISTER. The Url annotation is not
 * inherited, so it is repeated here.
 */
@Url("WorkerInfo/SendCaptcha")
public class GetRegisterCaptcha extends CaptchaRequest {

    public GetRegisterCaptcha(String phoneNumber) {
        super(phoneNumber, CaptchaType.REGISTER);
    }
}
