/*
 * Maps a my-vehicles response. The BaseMode accessors expose "msg" and "success", and getObj
 * returns the "obj" array as MyCars entries, each a plate string with an int id.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的车辆的 Model
 */

public class Model_MyCar implements BaseMode {

    @SerializedName("msg")
    private String msg;
    /**
     * Null if the key is missing and an empty list for an empty array, so both cases need handling
     * before the cars are shown.
     */
    @SerializedName("obj")
    private List<MyCars> obj;
    @SerializedName("success")
    private boolean success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setObj(List<MyCars> obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public List<MyCars> getObj() {
        return obj;
    }

    public static class MyCars {

        @SerializedName("plate")
        private String plate;
        @SerializedName("id")
        private int id;

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlate() {
            return plate;
        }

        public int getId() {
            return id;
        }
    }
}
