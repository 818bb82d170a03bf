/*
 * Gson target for the order detail reply: one Order that inherits every OrderEntity key and getter
 * and adds fields only the detail screen needs. Order reshapes the parent's API in three ways: it
 * overrides the status text to cover status "0", it turns "1" flags into booleans, and it exposes
 * some inherited getters under new names. Refunds are nested Refund items whose time and money are
 * text.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.entity.bean.NotesResponse;
import com.fenrorex.slsw.entity.bean.OrderMessage;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailEntity {
    /**
     * Public field that is read directly; null when the Order key is absent.
     */
    @SerializedName("Order")
    public Order order;

    /**
     * The same order as in the lists (OrderEntity, with its keys and status text), plus what only
     * the detail screen shows.
     */
    public static class Order extends OrderEntity {
        /**
         * Minutes left to agree a price with the client, as numeric text.
         */
        @SerializedName("CountdownOfNegotiable")
        private String countdownOfNegotiable;
        @SerializedName("ServiceType")
        private String serviceType;
        @SerializedName("ServiceContent")
        private String serviceContent;
        /**
         * Number the worker dials to reach the client.
         */
        @SerializedName("ClientPhone")
        private String clientPhone;
        /**
         * "1" when the worker may still refund.
         */
        @SerializedName("CanRefund")
        private String canRefund;
        /**
         * Each list is null when its key is absent, so check before iterating.
         */
        @SerializedName("Notes")
        private List<NotesResponse> notes;
        @SerializedName("OrderPictureList")
        private List<String> orderPictureList;
        @SerializedName("RefundList")
        private List<Refund> refundList;
        @SerializedName("OrderMessage")
        private List<OrderMessage> orderMessage;
        /**
         * Plain strings, unlike the structured OrderMessage list above.
         */
        @SerializedName("Messages")
        private List<String> messages;

        /**
         * Adds status "0", an order not yet assigned, to the status texts of OrderEntity.
         */
        @Override
        public String getOrderStatusString() {
            // For example, status "0" gives "待指派". Any other status, null included, goes to
            // OrderEntity's own mapping, because "0".equals(null) is false.
            return "0".equals(getOrderStatus()) ? "待指派" : super.getOrderStatusString();
        }

        public boolean canChangePrice() {
            // Only the exact text "1" counts; "true", "01" or null all give false.
            return "1".equals(getCanChangePrice());
        }

        public boolean canRefund() {
            // Same exact "1" test, applied to this class's own CanRefund key rather than an
            // inherited one.
            return "1".equals(canRefund);
        }

        public String getPhoneNumber() {
            // Delegates to the inherited getPhoneNumnber, so the value is OrderEntity's and not
            // ClientPhone.
            return getPhoneNumnber();
        }

        /**
         * This getter and the two below it only forward to OrderEntity getters under new names and
         * hold no data of their own.
         */
        public String getDetailAddress() {
            return getService_detail_address();
        }

        public String getServiceAddress1_Lat() {
            return getServiceAddress_Lat();
        }

        public String getServiceAddress1_Lng() {
            return getServiceAddress_Lng();
        }

        public String getCountdownOfNegotiable() {
            return countdownOfNegotiable;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public List<NotesResponse> getNotes() {
            return notes;
        }

        public List<String> getOrderPictureList() {
            return orderPictureList;
        }

        public List<Refund> getRefundList() {
            return refundList;
        }

        public List<OrderMessage> getOrderMessage() {
            return orderMessage;
        }

        public List<String> getMessages() {
            return messages;
        }

        /**
         * 退款记录
         */
        public static class Refund {
            @SerializedName("RefundTime")
            private String refundTime;
            @SerializedName("Money")
            private String money;

            public String getRefundTime() {
                return refundTime;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
