/*
 * Gson target for the list of message records. Each MessagesBean is Serializable and has setters,
 * so it can be filled by Gson or by code, then carried as an extra. No field is interpreted here.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 消息记录
 */
public class MessageRecordResponse {
    @SerializedName("Messages")
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    /**
     * One message; also built from a push and passed between screens as an extra.
     */
    public static class MessagesBean implements Serializable {
        /**
         * As an extra, the bean goes through Java serialization with the default serialVersionUID,
         * which is computed from the class's members.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("Title")
        private String title;
        @SerializedName("Content")
        private String content;
        /**
         * Date stays as the server's text; nothing here parses or reformats it.
         */
        @SerializedName("Date")
        private String date;
        /**
         * "1" read, "0" unread.
         */
        @SerializedName("IsRead")
        private String isRead;
        /**
         * Integer text selecting the icon.
         */
        @SerializedName("MessageType")
        private String messageType;
        /**
         * JumpCode and JumpParam are carried as given; this class does not act on them.
         */
        @SerializedName("JumpCode")
        private String jumpCode;
        @SerializedName("JumpParam")
        private String jumpParam;

        public String getId() {
            return id;
        }

        /**
         * The setters allow a message to be built without Gson, and they check nothing.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns the raw flag text, which is null when the key is absent, so compare it with "1"
         * using equals rather than parsing it.
         */
        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getJumpCode() {
            return jumpCode;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpcode(String jumpCode) {
            this.jumpCode = jumpCode;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }
    }
}
