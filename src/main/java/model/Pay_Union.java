/*
 * Holds another payment response parsed by Gson, with the same outer shape as Pay_Alipay: success
 * and msg back the BaseMode methods, and obj carries the nested ObjUserInfo. The nested holder has
 * four string fields, each bound to its JSON key by SerializedName, and it performs no validation.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class Pay_Union implements BaseMode {

    /**
     * Null when the response has no obj key, so check it before reading nested values.
     */
    @SerializedName("obj")
    private ObjUserInfo obj;
    @SerializedName("msg")
    private String msg;
    /**
     * A missing success key leaves this false.
     */
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(ObjUserInfo obj) {
        this.obj = obj;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ObjUserInfo getObj() {
        return obj;
    }

    @Override
    public  boolean isSuccess() {
        return success;
    }

    @Override
    public  String getMessage() {
        return msg;
    }

    public static class ObjUserInfo {

        /**
         * Each annotation string here matches its field name, so a later field rename would still
         * read the same key.
         */
        @SerializedName("tn")
        private String tn;
        @SerializedName("orderNO")
        private String orderNO;
        @SerializedName("qyOrderNO")
        private String qyOrderNO;
        @SerializedName("sign")
        private String sign;

        public void setOrderNO(String orderNO) {
            this.orderNO = orderNO;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public void setQyOrderNO(String qyOrderNO) {
            this.qyOrderNO = qyOrderNO;
        }

        public String getOrderNO() {
            return orderNO;
        }

        public String getSign() {
            return sign;
        }

        public String getTn() {
            return tn;
        }

        public String getQyOrderNO() {
            return qyOrderNO;
        }
    }
}
