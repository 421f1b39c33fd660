/*
 * Maps a pending-order detail response. The BaseMode accessors give the server message and success
 * flag. "obj" becomes an OrderInfo with park, timing, cost and order-number fields, plus a flag
 * for whether a payment password is set. Its fields are a subset of Model_Order's, which adds
 * plateNo, ticketMoney, parkPaid and canPay, so an OrderInfo can be copied into a Model_Order one
 * setter at a time.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取订单详情(待支付)的model 类
 */

public class Model_OderInfo implements BaseMode {

    @SerializedName("msg")
    private String msg;
    @SerializedName("obj")
    private OrderInfo obj;
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OrderInfo getObj() {
        return obj;
    }

    public void setObj(OrderInfo obj) {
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

    /**
     * Mapped from "obj"; Gson skips any JSON key that has no matching field here.
     */
    public static class OrderInfo {

        /**
         * False when the key is absent, which reads the same as no password being set.
         */
        @SerializedName("payPwdSet")
        private boolean payPwdSet;
        @SerializedName("parkName")
        private String parkName;
        @SerializedName("parkCostTime")
        private String parkCostTime;
        /**
         * The price is a string while parkCost is a double, so the two cannot be compared without
         * parsing price first.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("startTime")
        private String startTime;
        /**
         * A double, as in Model_Order, so a fractional parkCost such as 4.5 keeps its fraction.
         */
        @SerializedName("parkCost")
        private double parkCost;
        @SerializedName("leaveTime")
        private String leaveTime;
        /**
         * An int, while Model_MainCar's PlateInfo.orderId is a long.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("orderNo")
        private String orderNo;


        public String getLeaveTime() {
            return leaveTime;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public boolean isPayPwdSet() {
            return payPwdSet;
        }

        public void setPayPwdSet(boolean payPwdSet) {
            this.payPwdSet = payPwdSet;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkCostTime() {
            return parkCostTime;
        }

        public void setParkCostTime(String parkCostTime) {
            this.parkCostTime = parkCostTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
