package com.fenrorex.slsw.util;

import android.content.Context;

import com.fenrorex.slsw.ui.widget.AppPreferences;

/**
 * Keeps the login token in the app preferences. The Application hands over its Context at start-up.
 */
public class TokenManager {
    private static final String KEY_TOKEN = "token";
    private static Context context;

    public static void init(Context context) {
        TokenManager.context = context.getApplicationContext();
    }

    /**
     * Null until a login has saved a token, and again after it is cleared.
     */
    public static String getToken() {
        return AppPreferences.getPreferences(context).getString(KEY_TOKEN, null);
    }

    public static void saveToken(String token) {
        AppPreferences.getPreferences(context).edit().putString(KEY_TOKEN, token).commit();
    }

    public static void clearToken() {
        AppPreferences.getPreferences(context).edit().remove(KEY_TOKEN).commit();
    }
}
