/*
 * Holds a car-binding response: the BaseMode accessors return "msg" and "success", and
 * "attributes" becomes an Attributesentity whose only field is the plate string.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定车辆的 Model 类
 */

public class Model_CarBind implements BaseMode {

    /**
     * Stays null when the JSON has no "attributes" key, so getAttributes().getPlate() needs a null
     * check first.
     */
    @SerializedName("attributes")
    private Attributesentity attributes;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private boolean success;

    public void setAttributes(Attributesentity attributes) {
        this.attributes = attributes;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Attributesentity getAttributes() {
        return attributes;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public static class Attributesentity {

        @SerializedName("plate")
        private String plate;

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public String getPlate() {
            return plate;
        }
    }
}
