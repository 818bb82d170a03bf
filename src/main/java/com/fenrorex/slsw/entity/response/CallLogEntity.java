/*
 * Models a call-log reply with a current call count, a rank and a list of call records, each
 * describing one client call. Gson fills the fields by their SerializedName keys. CallRecord adds
 * isDialed and isAnonymous, which turn raw text fields into booleans without throwing on null.
 */
package com.fenrorex.slsw.entity.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 通话记录Entity
 */
public class CallLogEntity {

    /**
     * Count and rank arrive as text and must be parsed before any numeric comparison.
     */
    @SerializedName("CallCount")
    private String callCount;//当前最新通话数量
    @SerializedName("Rank")
    private String rank;//通话数量排行
    /**
     * The JSON key CallRecordList differs from the field name, so the field can be renamed only if
     * this annotation keeps that key.
     */
    @SerializedName("CallRecordList")
    private List<CallRecord> callLogList;//通话记录列表

    public String getCallCount() {
        return callCount;
    }

    public void setCallCount(String callCount) {
        this.callCount = callCount;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setCallLogList(List<CallRecord> callLogList) {
        this.callLogList = callLogList;
    }

    public List<CallRecord> getCallLogList() {
        return callLogList;
    }

    /**
     * 通话记录
     */
    public static class CallRecord {
        @SerializedName("Id")
        private String id;//通话记录Id
        @SerializedName("Photo")
        private String photo;//客户头像地址

        public void setId(String id) {
            this.id = id;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setClientUserId(String clientUserId) {
            this.clientUserId = clientUserId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPutThrough(String putThrough) {
            this.putThrough = putThrough;
        }

        public void setCallDuration(String callDuration) {
            this.callDuration = callDuration;
        }

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getClientUserId() {
            return clientUserId;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getDate() {
            return date;
        }

        public String getPutThrough() {
            return putThrough;
        }

        /**
         * Only the exact text 1 counts as connected; null, 0 or any other value returns false, and
         * the literal-first equals cannot throw on null.
         */
        public boolean isDialed(){
            return "1".equals(putThrough);
        }

        /**
         * TextUtils.equals tolerates a null name and returns false for it; a match needs the exact
         * literal, with no trimming or case folding.
         */
        public boolean isAnonymous(){
            return TextUtils.equals(name,"匿名");
        }

        public String getCallDuration() {
            return callDuration;
        }

        /**
         * These fields are declared after the accessors, but Gson binds by field reflection, so
         * their position has no effect on parsing.
         */
        @SerializedName("ClientUserId")
        private String clientUserId;//客户的ClientUserId
        @SerializedName("Name")
        private String name;//客户名称
        @SerializedName("PhoneNumber")
        private String phoneNumber;//客户电话号码
        @SerializedName("Date")
        private String date;//打电话的日期
        @SerializedName("PutThrough")
        private String putThrough;//是否接通，1接通

        @SerializedName("CallDuration")
        private String callDuration;

    }
}
