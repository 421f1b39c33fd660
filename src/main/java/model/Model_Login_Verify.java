/*
 * Maps a verification-code response. The BaseMode accessors return "msg" and "success". getObj
 * returns a UserInfo built from "obj" with the same profile, balance and coupon fields as
 * Model_Login.ObjUserInfo.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码对应实体类
 */

public class Model_Login_Verify implements BaseMode {

    @SerializedName("msg")
    private String msg;
    /**
     * Null when the server returns no "obj", so check isSuccess and null before using getObj.
     */
    @SerializedName("obj")
    private UserInfo obj;
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(UserInfo obj) {
        this.obj = obj;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public UserInfo getObj() {
        return obj;
    }


    /**
     * False both when the server reports failure and when the key is absent.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }


    /**
     * Has the same JSON layout as Model_Login.ObjUserInfo, field for field; a change to the
     * profile keys has to be made in both classes for them to keep parsing alike.
     */
    public static class UserInfo {

        @SerializedName("birthday")
        private String birthday;
        /**
         * A missing "couponNum" becomes 0 and a missing "money" 0.0, which cannot be told apart
         * from real zero values.
         */
        @SerializedName("couponNum")
        private int couponNum;
        @SerializedName("money")
        private double money;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("sex")
        private String sex;
        @SerializedName("status")
        private String status;
        /**
         * Kept as a string, so leading zeros and a leading plus sign are preserved, which an int
         * or long would drop.
         */
        @SerializedName("telephone")
        private String telephone;
        @SerializedName("type")
        private String type;
        @SerializedName("userImg")
        private String userImg;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public double getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getType() {
            return type;
        }

        public String getUserImg() {
            return userImg;
        }
    }
}
