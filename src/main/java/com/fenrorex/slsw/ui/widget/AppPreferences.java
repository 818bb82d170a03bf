/*
 * Keeps two strings, a front-face and a back-face value, in the app-private shared-preferences
 * file "androidWorker". Each setter writes one key through its own editor and commits it, and each
 * getter reads that key back, returning an empty string when it was never written.
 */
package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {


    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("androidWorker",
                context.MODE_PRIVATE);
    }

    /**
     * 设置个人正反面照片
     * @param context
     * @param frontface
     */

    public static void setFrontface(Context context, String frontface){
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("frontface",frontface);
        // commit() writes the change synchronously on the calling thread before returning.
        editor.commit();
    }

    public static String getFrontface(Context context){
        // The empty-string default means a never-set key and a stored empty string read the same.
        return getPreferences(context).getString("frontface","");

    }

    public static void setBackface(Context context, String backface){
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("backface",backface);
        editor.commit();
    }

    public static String getBackface(Context context){
        return getPreferences(context).getString("backface","");
    }
}
