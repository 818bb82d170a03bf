package com.fenrorex.slsw.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Identifies this device to the server: the IMEI when READ_PHONE_STATE allows it, otherwise the
 * ANDROID_ID.
 */
public class DeviceManager {
    private static DeviceManager instance;
    private final Context context;

    private DeviceManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new DeviceManager(context.getApplicationContext());
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * Read on every call, so the IMEI is used as soon as the permission is granted.
     */
    public String getDeviceId() {
        String deviceId = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                deviceId = manager.getDeviceId();
            }
        } catch (SecurityException e) {
            // No READ_PHONE_STATE (or not allowed on this system): fall back to ANDROID_ID.
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
