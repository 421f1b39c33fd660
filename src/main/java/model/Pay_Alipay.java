/*
 * Holds a payment response that Gson fills from JSON: the top-level success flag and msg text back
 * the BaseMode methods isSuccess and getMessage, and the obj key is mapped into the nested
 * ObjUserInfo holder. Each field takes its value from the JSON key named in its SerializedName
 * annotation. Renaming a Java field therefore leaves parsing intact, but changing an annotation
 * string changes which key is read. The nested values are all strings, so numeric-looking values
 * such as total_fee reach callers unconverted.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class Pay_Alipay implements BaseMode {

    /**
     * Stays null when the JSON has no obj key, so callers of getObj must check for null before
     * reading any nested field.
     */
    @SerializedName("obj")
    private ObjUserInfo obj;
    @SerializedName("msg")
    private String msg;
    /**
     * Primitive, so an absent or null success key leaves it false and isSuccess then reports
     * failure.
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


    /**
     * Static, so Gson can create it without an enclosing Pay_Alipay instance; it only carries the
     * parsed values and performs no checks on them.
     */
    public static class ObjUserInfo {

        @SerializedName("payment_type")
        private String paymentType;
        @SerializedName("out_trade_no")
        private String outTradeNo;
        @SerializedName("partner")
        private String partner;
        @SerializedName("subject")
        private String subject;
        @SerializedName("service")
        private String service;
        /**
         * The JSON key starts with an underscore and differs from the Java field name, so this
         * annotation is what binds the two.
         */
        @SerializedName("_input_charset")
        private String inputCharset;
        /**
         * Kept as a string, so any amount arithmetic must parse it first; it is null when the key
         * is missing from the response.
         */
        @SerializedName("total_fee")
        private String totalFee;
        @SerializedName("private_key")
        private String privateKey;
        @SerializedName("notify_url")
        private String notifyUrl;
        @SerializedName("sign_type")
        private String signType;
        @SerializedName("seller_id")
        private String sellerId;
        @SerializedName("body")
        private String body;


        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setInputCharset(String inputCharset) {
            this.inputCharset = inputCharset;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPartner() {
            return partner;
        }

        public String getSubject() {
            return subject;
        }

        public String getService() {
            return service;
        }

        public String getInputCharset() {
            return inputCharset;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getBody() {
            return body;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getSignType() {
            return signType;
        }

        public String getSellerId() {
            return sellerId;
        }
    }
}
