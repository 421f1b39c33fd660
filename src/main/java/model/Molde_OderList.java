/*
 * Maps a bill-list response. "obj" becomes an OrderLists that holds two separate arrays,
 * "paidOrder" and "unpaidOrder", each mapped to its own element type. Unpaid entries carry a start
 * time and paid ones a leave time. The BaseMode accessors report the server message and success
 * flag, and the lists are reached through getObj().
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取账单列表的 model 类
 */

public class Molde_OderList implements BaseMode {

    @SerializedName("msg")
    private String msg;
    /**
     * Null when "obj" is absent, so getObj().getPaidOrder() throws unless success and null are
     * checked first.
     */
    @SerializedName("obj")
    private OrderLists obj;
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OrderLists getObj() {
        return obj;
    }

    public void setObj(OrderLists obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class OrderLists {

        /**
         * Paid and unpaid entries arrive in separate arrays, so one list may be empty or null
         * while the other is filled. A missing key gives null, and an empty array gives an empty
         * list.
         */
        @SerializedName("paidOrder")
        private List<PaidOrderInfo> paidOrder;
        @SerializedName("unpaidOrder")
        private List<UnpaidOrderInfo> unpaidOrder;

        public List<UnpaidOrderInfo> getUnpaidOrder() {
            return unpaidOrder;
        }

        public void setUnpaidOrder(List<UnpaidOrderInfo> unpaidOrder) {
            this.unpaidOrder = unpaidOrder;
        }

        public List<PaidOrderInfo> getPaidOrder() {
            return paidOrder;
        }

        public void setPaidOrder(List<PaidOrderInfo> paidOrder) {
            this.paidOrder = paidOrder;
        }

        /**
         * Has startTime and no leaveTime, the reverse of PaidOrderInfo, so code that shows a time
         * must pick the getter according to the list.
         */
        public static class UnpaidOrderInfo {

            @SerializedName("startTime")
            private String startTime;
            /**
             * A missing "parkCost" reads as 0.0, which looks the same as a real zero cost.
             */
            @SerializedName("parkCost")
            private double parkCost;
            /**
             * An int, as in Model_Order and Model_OderInfo.OrderInfo, while Model_MainCar's
             * orderId is a long.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("parkName")
            private String parkName;

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public double getParkCost() {
                return parkCost;
            }

            public void setParkCost(double parkCost) {
                this.parkCost = parkCost;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Shares id, parkCost and parkName with UnpaidOrderInfo. Code that handles both lists
         * can rely only on those three.
         */
        public static class PaidOrderInfo {

            /**
             * The one field PaidOrderInfo has that UnpaidOrderInfo lacks; startTime likewise
             * exists only on the unpaid side.
             */
            @SerializedName("leaveTime")
            private String leaveTime;
            @SerializedName("parkCost")
            private double parkCost;
            @SerializedName("id")
            private int id;
            @SerializedName("parkName")
            private String parkName;

            public String getLeaveTime() {
                return leaveTime;
            }

            public void setLeaveTime(String leaveTime) {
                this.leaveTime = leaveTime;
            }

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }

            public double getParkCost() {
                return parkCost;
            }

            public void setParkCost(double parkCost) {
                this.parkCost = parkCost;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
