/*
 * Maps a login response from JSON: msg and success back the BaseMode accessors. "attributes"
 * yields a LoginUserInfo holding only a type string. "obj" yields an ObjUserInfo with the user's
 * profile, balance and coupon count. The two nested objects are filled independently, so either
 * may be null while the other is present, and each has its own "type" read from a different place
 * in the JSON.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户登陆的Model 类
 */
public class Model_Login implements BaseMode {


    @SerializedName("msg")
    private String msg;
    @SerializedName("attributes")
    private LoginUserInfo attributes;
    @SerializedName("success")
    private boolean success;
    /**
     * Holds the same profile fields as Model_Login_Verify.UserInfo but is a distinct class, so one
     * cannot be assigned to the other.
     */
    @SerializedName("obj")
    private ObjUserInfo obj;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAttributes(LoginUserInfo attributes) {
        this.attributes = attributes;
    }

    public void setObj(ObjUserInfo obj) {
        this.obj = obj;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public LoginUserInfo getAttributes() {
        return attributes;
    }

    public ObjUserInfo getObj() {
        return obj;
    }


    /**
     * Returns the raw JSON flag, which is also false when the key is missing, since a boolean
     * field defaults to false.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    /**
     * Only the type string is mapped from "attributes"; Gson skips any other keys in that object
     * during parsing.
     */
    public static class LoginUserInfo {

        @SerializedName("type")
        private String type;


        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public static class ObjUserInfo {

        @SerializedName("birthday")
        private String birthday;
        /**
         * A primitive int, so a missing "couponNum" key reads back as 0 rather than as absent.
         */
        @SerializedName("couponNum")
        private int couponNum;
        /**
         * A binary double, so a balance such as 12.30 is held approximately and sums of such
         * values can drift in the last digits.
         */
        @SerializedName("money")
        private double money;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("sex")
        private String sex;
        @SerializedName("status")
        private String status;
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
