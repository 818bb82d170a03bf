/*
 * Models one service order as the server sends it, with Gson binding each capitalized key to a
 * field and nested ServiceEntity and Picture types for the service and its photos. Flags and codes
 * stay text, and a few methods give them meaning. isPayOff and isPayOffline test the payment
 * flags. getOrderStatusString combines the status code with the negotiable flag, total price,
 * order type, payment and price-change flags into a detailed label, and getState folds that label
 * into a coarse state. Because getState matches getOrderStatusString's exact label text, the two
 * methods must change together.
 */
package com.fenrorex.slsw.entity.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.entity.bean.ActionMessage;

import java.util.List;

public class OrderEntity {
    @SerializedName("OrderId")
    private String orderId;//订单唯一标示
    @SerializedName("OrderCode")
    private String orderCode;//订单编码
    /**
     * Only the five listed codes get a label in getOrderStatusString; any other code, or null,
     * yields an empty label and an empty state.
     */
    @SerializedName("OrderStatus")
    private String orderStatus;//订单状态 10，待接单，20，待确定服务完成，30 服务完成，40 订单完成，50 订单取消
    @SerializedName("IsPayOff")
    private String isPayOff;//是否已经支付
    @SerializedName("Price")
    private String price;//成交金额
    @SerializedName("CompleteTime")
    private String completeTime;//完成时间
    @SerializedName("Service")
    private ServiceEntity service;
    @SerializedName("ClientId")
    private String clientId;//客户的ID
    @SerializedName("ClientName")
    private String clientName;//客户的名称
    @SerializedName("ClientPic")
    private String clientPic;//客户的头像
    @SerializedName("CreateTime")
    private String createTime;//订单创建时间
    /**
     * ServiceAddress1 feeds the main address and its coordinates, and ServiceAddress2 feeds the
     * detail line; the coordinates stay text and must be parsed before any numeric use.
     */
    @SerializedName("ServiceAddress1")
    private String serviceAddress;
    @SerializedName("ServiceAddress2")
    private String service_detail_address;
    @SerializedName("ServiceAddress1_Lat")
    private String serviceAddress_Lat;
    @SerializedName("ServiceAddress1_Lng")
    private String serviceAddress_Lng;
    @SerializedName("Total")
    private String total;
    @SerializedName("UnitName")
    private String unitName;
    @SerializedName("TotalPrice")
    private String totalPrice;
    @SerializedName("ServiceStartAt")
    private String serviceStartAt;
    @SerializedName("Activity")
    private ActionMessage actionMessage;
    @SerializedName("IsPayOffline")
    private String isPayOffline;
    /**
     * Compared with 1 in the status methods, so it must be non-null whenever orderStatus is one of
     * the five known codes, because equals is called on it directly.
     */
    @SerializedName("IsNegotiable")
    private String isNegotiable;
    @SerializedName("OrderType")
    private String orderType;
    /**
     * Read only in the negotiated, priced and unpaid branch of code 20, where it must be non-null.
     */
    @SerializedName("CanChangePrice")
    private String canChangePrice;
    @SerializedName("StartingPrice")
    private String startingPrice;
    @SerializedName("RefundMoney")
    private String refundMoney;
    @SerializedName("Contact")
    private String contact;
    @SerializedName("PhoneNumber")
    private String phoneNumnber;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhoneNumnber() {
        return phoneNumnber;
    }

    public void setPhoneNumnber(String phoneNumnber) {
        this.phoneNumnber = phoneNumnber;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(String startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getIsNegotiable() {
        return isNegotiable;
    }

    public void setIsNegotiable(String isNegotiable) {
        this.isNegotiable = isNegotiable;
    }

    public String getCanChangePrice() {
        return canChangePrice;
    }

    public void setCanChangePrice(String canChangePrice) {
        this.canChangePrice = canChangePrice;
    }

    //已经支付
    public boolean isPayOff() {
        // Any value other than the text 0 counts as paid, so 1 and 2 both return true; the field
        // must be non-null because equals is called on it.
        return !isPayOff.equals("0");
    }

    //线下支付
    public boolean isPayOffline() {
        // Unlike isPayOff, only the exact text 1 means offline payment, and 0 or any other value
        // returns false; the field must be non-null.
        return isPayOffline.equals("1");
    }

    public String getIsPayOffline() {
        return isPayOffline;
    }

    public void setIsPayOffline(String isPayOffline) {
        this.isPayOffline = isPayOffline;
    }

    public ActionMessage getActionMessage() {
        return actionMessage;
    }

    public void setActionMessage(ActionMessage actionMessage) {
        this.actionMessage = actionMessage;
    }

    public String getServiceStartAt() {
        return serviceStartAt;
    }

    public void setServiceStartAt(String serviceStartAt) {
        this.serviceStartAt = serviceStartAt;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getServiceAddress_Lat() {
        return serviceAddress_Lat;
    }

    public void setServiceAddress_Lat(String serviceAddress_Lat) {
        this.serviceAddress_Lat = serviceAddress_Lat;
    }

    public String getServiceAddress_Lng() {
        return serviceAddress_Lng;
    }

    public void setServiceAddress_Lng(String serviceAddress_Lng) {
        this.serviceAddress_Lng = serviceAddress_Lng;
    }

    public String getService_detail_address() {
        return service_detail_address;
    }

    public void setService_detail_address(String service_detail_address) {
        this.service_detail_address = service_detail_address;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusString() {
        String status;
        // A null status short-circuits to an empty label before the switch, because switching on a
        // null String would throw.
        if (orderStatus == null) {
            status = "";
        } else {
            switch (orderStatus) {
                case "10":
                    // Each code first splits on the negotiable flag: 1 picks a negotiated-price
                    // label, and anything else picks a fixed-price label.
                    status = isNegotiable.equals("1")?"面议待接单":"定价待接单";
                    break;
                case "20":
                    // Negotiated orders branch on whether a total price exists. Without one,
                    // orderType 1 gives the cancellable fill-price label, and an empty or other
                    // type gives the non-cancellable one. With one, the label depends on payment
                    // and then on canChangePrice. Example: negotiable 1, totalPrice 120, isPayOff
                    // 0 and canChangePrice 1 give 面议可修改价格待待确定服务完成, which getState maps to 待确定.
                    status =isNegotiable.equals("1")?TextUtils.isEmpty(totalPrice)?!TextUtils.isEmpty(orderType)?orderType.equals("1")?"面议可取消订单填写价格":"面议无取消订单填写价格":"面议无取消订单填写价格"
                    :isPayOff()?"面议已支付待确定服务完成":(canChangePrice.equals("1")?"面议可修改价格待待确定服务完成":"面议不可修改价格待确定服务完成" ):"定价待确定服务完成";
                    break;
                case "30":
                    status = isNegotiable.equals("1")?"面议服务完成":"定价服务完成";
                    break;
                case "40":
                    status = isNegotiable.equals("1")?"面议订单完成":"定价订单完成";
                    break;
                case "50":
                    // Cancelled negotiated orders check the total price first and payment second.
                    // Negotiable 1 with totalPrice 80 and isPayOff 1 gives 面议已收款订单取消, and an empty
                    // total price skips the payment check entirely.
                    status =isNegotiable.equals("1")? TextUtils.isEmpty(totalPrice)?"面议无填写价格订单取消":isPayOff()?"面议已收款订单取消":"面议没收款订单取消":"定价订单取消";
                    break;
                default:
                    status = "";
                    break;
            }

        }
        return status;
    }

    public String getState() {
        String state;
        // Switches on the computed label rather than the raw code, so each case string must match
        // getOrderStatusString's output character for character, doubled characters included; any
        // unmatched label falls to the empty default.
        switch (getOrderStatusString()) {
            case "面议待接单":
            case "定价待接单":
                state = "待接单";
                break;
            // Both negotiated fill-price labels of code 20 collapse to 待改价, so order type does not
            // change the coarse state.
            case "面议可取消订单填写价格":
            case "面议无取消订单填写价格":
                state = "待改价";
                break;
            // All remaining labels of code 20, negotiated or fixed, map to 待确定.
            case "面议已支付待确定服务完成":
            case "面议可修改价格待待确定服务完成":
            case "面议不可修改价格待确定服务完成":
            case "定价待确定服务完成":
                state = "待确定";
                break;
            case "面议服务完成":
            case "定价服务完成":
                state = "服务已完成";
                break;
            case "面议订单完成":
            case "定价订单完成":
                state = "订单已完成";
                break;
            case "面议无填写价格订单取消":
            case "面议已收款订单取消":
            case "面议没收款订单取消":
            case "定价订单取消":
                state = "订单已取消";
                break;
            default:
                state = "";
                break;
        }
        return state;
    }

    public boolean canReceiveOrder() {
        // The literal-first comparison makes a null status return false instead of throwing; only
        // code 10 allows taking the order, whatever the negotiable flag is.
        return "10".equals(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getIsPayOff() {
        return isPayOff;
    }

    public void setIsPayOff(String isPayOff) {
        this.isPayOff = isPayOff;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPic() {
        return clientPic;
    }

    public void setClientPic(String clientPic) {
        this.clientPic = clientPic;
    }

    public ServiceEntity getService() {
        return service;
    }

    public void setService(ServiceEntity service) {
        this.service = service;
    }

    /**
     * Holds the nested service details; its Price is bound separately from the order-level Price,
     * and nothing here reconciles the two.
     */
    public static class ServiceEntity {
        @SerializedName("ServiceId")
        private String serviceId;//服务类型的ID
        @SerializedName("ServiceName")
        private String serviceName;//服务类型名称
        @SerializedName("Content")
        private String content;//服务内容
        @SerializedName("Price")
        private String price;
        /**
         * Gson leaves this list null when the Pictures key is absent, so callers must handle null
         * as well as an empty list.
         */
        @SerializedName("Pictures")
        private List<Picture> pictures;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<Picture> getPictures() {
            return pictures;
        }

        public void setPictures(List<Picture> pictures) {
            this.pictures = pictures;
        }
    }

    /**
     * Each picture carries its id, a preview reference and a full-size reference, all plain
     * strings that are not checked here.
     */
    public static class Picture {
        @SerializedName("PictureId")
        private String pictureId;//图片ID
        @SerializedName("SmallPic")
        private String smallPic;//预览图
        @SerializedName("HqPic")
        private String hqPic;//原图

        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public String getHqPic() {
            return hqPic;
        }

        public void setHqPic(String hqPic) {
            this.hqPic = hqPic;
        }
    }
}
