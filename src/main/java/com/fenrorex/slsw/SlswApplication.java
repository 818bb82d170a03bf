package com.fenrorex.slsw;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.fenrorex.slsw.persistence.OrmLiteHelper;
import com.fenrorex.slsw.util.DeviceManager;
import com.fenrorex.slsw.util.NetUtils;
import com.fenrorex.slsw.util.TokenManager;

/**
 * Hands the process-wide Context to the static helpers that are called without one, and starts
 * the push client, whose registration id reaches JPushReceiver.
 */
public class SlswApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TokenManager.init(this);
        NetUtils.init(this);
        DeviceManager.init(this);
        OrmLiteHelper.init(this);
        JPushInterface.init(this);
    }
}
