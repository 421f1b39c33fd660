/*
 * Maps the response to a user-info change. The BaseMode accessors report "msg" and "success".
 * getObj returns a ModifyInfo with the birthday, image, sex, nickname and telephone strings. It
 * holds only part of the profile in Model_Login.ObjUserInfo, leaving out the balance, coupon
 * count, status and type.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回修改用户信息的 Model
 */

public class Model_UserInfoModify implements BaseMode {

    @SerializedName("msg")
    private String msg;
    /**
     * Null when "obj" is absent. Each ModifyInfo string may also be null when its key is missing,
     * so code copying them into a stored profile must handle null field by field.
     */
    @SerializedName("obj")
    private ModifyInfo obj;
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(ModifyInfo obj) {
        this.obj = obj;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ModifyInfo getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public static class ModifyInfo {

        @SerializedName("birthday")
        private String birthday;
        @SerializedName("userImg")
        private String userImg;
        @SerializedName("sex")
        private String sex;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("telephone")
        private String telephone;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
