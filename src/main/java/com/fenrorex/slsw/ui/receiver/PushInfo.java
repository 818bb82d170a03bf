package com.fenrorex.slsw.ui.receiver;

import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "extras" JSON of a push message, read by PushUtil. Also built by hand to open a web page in
 * ShareWebViewActivity, which is why it is passed around as a Serializable extra.
 */
public class PushInfo implements Serializable {
    /**
     * Number text of an AppViewIndex value; a payload without it is dropped.
     */
    @SerializedName("AppViewId")
    public String appViewId;
    /**
     * "1" opens the screen appViewId names, "2" opens url in ShareWebViewActivity.
     */
    @SerializedName("JumpType")
    private String jumpType;
    @SerializedName("Order")
    private Order order;
    @SerializedName("Message")
    private Message message;
    @SerializedName("Url")
    private String url;
    @SerializedName("Title")
    private String title;
    /**
     * "1" or "true" shows the share button; "0" or empty hides it.
     */
    @SerializedName("IsShare")
    private String isShare;
    @SerializedName("ShareUrl")
    private String shareUrl;
    /**
     * Url of the share picture.
     */
    @SerializedName("SharePic")
    private String sharePic;
    @SerializedName("ShareTitle")
    private String shareTitle;
    @SerializedName("ShareDescription")
    private String shareDescription;
    /**
     * Drawable shared when there is no SharePic; set by the app, never pushed.
     */
    private int sharePicResources;

    public String getAppViewId() {
        return appViewId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public Order getOrder() {
        return order;
    }

    public Message getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public int getSharePicResources() {
        return sharePicResources;
    }

    public void setSharePicResources(int sharePicResources) {
        this.sharePicResources = sharePicResources;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    /**
     * The order an order push is about.
     */
    public static class Order implements Serializable {
        @SerializedName("OrderId")
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }

    /**
     * A message-center entry: the same record as the message list's.
     */
    public static class Message extends MessageRecordResponse.MessagesBean {
    }
}
