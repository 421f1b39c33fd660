/*
 * Maps a vehicle-info response. Alongside the BaseMode message and success flag, "obj" becomes a
 * HomeInfo with a coupon count, an integer amount, a double balance and a list of PlateInfo
 * entries. Each PlateInfo ties a plate number to a parking name, a parking cost and a long order
 * id. The plate data therefore sits two levels below the response.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取车辆信息的Model 类
 */

public class Model_MainCar implements BaseMode{

    @SerializedName("msg")
    private String msg;

    /**
     * Null when "obj" is absent; getObj().getPlateNoInfo() then throws a NullPointerException, so
     * check both levels.
     */
    @SerializedName("obj")
    private HomeInfo obj;
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public HomeInfo getObj() {
        return obj;
    }
    public void setObj(HomeInfo obj) {
        this.obj = obj;
    }
    @Override
    public boolean isSuccess() {
        return success;
    }
    @Override
    public String getMessage() {
        return msg;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class HomeInfo {

        @SerializedName("couponNum")
        private int couponNum;
        /**
         * An int, unlike the double money beside it, so Gson rejects a fractional "amount" such as
         * 1.5 with a parse error instead of rounding it.
         */
        @SerializedName("amount")
        private int amount;
        @SerializedName("money")
        private double money;
        /**
         * Null means the key was missing, while an empty list means the server sent no plates.
         */
        @SerializedName("plateNoInfo")
        private List<PlateInfo> plateNoInfo;

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public List<PlateInfo> getPlateNoInfo() {
            return plateNoInfo;
        }

        public void setPlateNoInfo(List<PlateInfo> plateNoInfo) {
            this.plateNoInfo = plateNoInfo;
        }

        public static class PlateInfo {

            @SerializedName("parkCost")
            private double parkCost;
            @SerializedName("parkingName")
            private String parkingName;
            /**
             * Held as a long, while the id fields of Model_Order and Model_OderInfo.OrderInfo are
             * int, so casting an orderId into them drops the high bits once it exceeds the int
             * range.
             */
            @SerializedName("orderId")
            private long orderId;
            @SerializedName("plateNo")
            private String plateNo;


            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public double getParkCost() {
                return parkCost;
            }

            public void setParkCost(double parkCost) {
                this.parkCost = parkCost;
            }

            public String getParkingName() {
                return parkingName;
            }

            public void setParkingName(String parkingName) {
                this.parkingName = parkingName;
            }
        }
    }
}
