/*
 * Gson target for the latest app version. UpdateCheck holds the version code, a force flag, the
 * download Url and its Md5 text.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 最新版本信息
 */
public class UpdateInfoEntity {
    /**
     * Null when the UpdateInfo key is absent, so check it before reading the nested fields.
     */
    @SerializedName("UpdateInfo")
    private UpdateCheck updateInfo;

    public UpdateCheck getUpdateInfo() {
        return updateInfo;
    }

    public static class UpdateCheck {
        /**
         * versionCode of the latest APK.
         */
        @SerializedName("Version")
        private int version;
        /**
         * 1 when the update is mandatory.
         */
        @SerializedName("ForceUpdate")
        private int forceUpdate;
        /**
         * Url and Md5 are plain text; this class neither downloads the file nor checks the hash.
         */
        @SerializedName("Url")
        private String url;
        @SerializedName("Md5")
        private String md5;

        public int getVersion() {
            return version;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }
}
