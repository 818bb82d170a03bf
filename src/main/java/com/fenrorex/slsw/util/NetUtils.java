/*
 * Tells whether the active network is connected, using the application context stored by init,
 * which therefore has to run before isConnected is called.
 */
package com.fenrorex.slsw.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    private static Context context;

    public static void init(Context context) {
        NetUtils.context = context.getApplicationContext();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
