/*
 * Holds a payment-detail response parsed from JSON, where each @SerializedName gives the JSON key
 * for its field. The BaseMode getters expose the server message and success flag. getObj returns
 * the "obj" array as a list of PayRecord entries, each with a title, money and payTime as strings
 * plus an int id.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 缴费详情的 Model
 */

public class Mode_PayInfo implements BaseMode {

    @SerializedName("msg")
    private String msg;
    /**
     * Null when the JSON has no "obj" key, and an empty list when the array is empty, so callers
     * must handle both before iterating.
     */
    @SerializedName("obj")
    private List<PayRecord> obj;
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setObj(List<PayRecord> obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public List<PayRecord> getObj() {
        return obj;
    }

    public static class PayRecord {

        @SerializedName("title")
        private String title;
        /**
         * Kept as a string, so any arithmetic on the amount needs parsing first.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("payTime")
        private String payTime;
        @SerializedName("id")
        private int id;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getId() {
            return id;
        }
    }
}
