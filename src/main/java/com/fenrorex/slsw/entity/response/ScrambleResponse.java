/*
 * Gson target for a page of orders open for grabbing, together with an order count as text. Each
 * PendingOrder carries its distance, time, address, memo, pictures and pricing text. The
 * negotiable flag is the only value turned into a boolean, through isDiscuss. Prices stay as text,
 * so callers parse Price, Total, StartingPrice and ServicePrice themselves.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 抢单中心：待抢的订单，一页。
 */
public class ScrambleResponse {
    @SerializedName("OrderCount")
    private String orderCount;
    @SerializedName("PendingOrderList")
    private List<PendingOrder> pendingOrderList;

    public String getOrderCount() {
        return orderCount;
    }

    public List<PendingOrder> getPendingOrderList() {
        return pendingOrderList;
    }

    public static class PendingOrder {
        @SerializedName("OrderId")
        private String orderId;
        /**
         * "1" when the price is agreed with the client after the grab (面议), as in OrderEntity.
         */
        @SerializedName("IsNegotiable")
        private String isNegotiable;
        /**
         * Text such as "3km".
         */
        @SerializedName("Distance")
        private String distance;
        @SerializedName("ServiceTypeName")
        private String serviceTypeName;
        @SerializedName("ServiceTime")
        private String serviceTime;
        /**
         * A single address text; this class holds no coordinates for a pending order.
         */
        @SerializedName("ServiceAddress1")
        private String serviceAddress1;
        @SerializedName("Memo")
        private String memo;
        /**
         * Null if the Pictures key is absent; the entries are strings as sent.
         */
        @SerializedName("Pictures")
        private List<String> pictures;
        /**
         * StartingPrice, UnitName, Price and Total are unparsed text, so an empty or null value
         * reaches the caller unchanged.
         */
        @SerializedName("StartingPrice")
        private String startingPrice;
        @SerializedName("UnitName")
        private String unitName;
        /**
         * Unit price the client pays, numeric text.
         */
        @SerializedName("Price")
        private String price;
        /**
         * Total comes from the server and is not worked out here from Price.
         */
        @SerializedName("Total")
        private String total;
        /**
         * The worker's own price for this service; equal to Price when the client paid it.
         */
        @SerializedName("ServicePrice")
        private String servicePrice;

        public String getOrderId() {
            return orderId;
        }

        /**
         * True only for the exact text "1"; "0", null or any other value reads as not negotiable.
         */
        public boolean isDiscuss() {
            return "1".equals(isNegotiable);
        }

        public String getDistance() {
            return distance;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getServiceAddress1() {
            return serviceAddress1;
        }

        public String getMemo() {
            return memo;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getStartingPrice() {
            return startingPrice;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }

        public String getServicePrice() {
            return servicePrice;
        }
    }
}
