/*
 * Gson fills these classes from the car park list reply: the success flag, the message text,
 * attributes holding the count, and obj holding one SpaceInfo for each car park. The fields are
 * set by reflection through their SerializedName keys and are exposed only by getters. A key
 * missing from the reply leaves an object field null and a number or boolean at 0 or false, so
 * callers must allow for a null obj or attributes.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场列表的 Model 类 (nearby and search results)
 */

public class Model_ParkSpace implements BaseMode {

    /**
     * amount is the number of car parks found; 0 means none.
     */
    @SerializedName("attributes")
    private Attributesentity attributes;
    /**
     * The server's message text, returned by getMessage.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no obj key.
     */
    @SerializedName("obj")
    private List<SpaceInfo> obj;
    /**
     * False when the reply has no success key.
     */
    @SerializedName("success")
    private boolean success;

    public Attributesentity getAttributes() {
        return attributes;
    }

    public List<SpaceInfo> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * Wraps the single amount value of the reply's attributes object.
     */
    public static class Attributesentity {

        @SerializedName("amount")
        private int amount;

        public int getAmount() {
            return amount;
        }
    }

    /**
     * One car park. Serializable because the booking screen receives it as an Intent extra.
     */
    public static class SpaceInfo implements Serializable {

        @SerializedName("parkingName")
        private String parkingName;
        @SerializedName("parkingAddress")
        private String parkingAddress;
        /**
         * Kilometres from the phone.
         */
        @SerializedName("distance")
        private double distance;
        /**
         * Free spaces.
         */
        @SerializedName("blank")
        private int blank;
        @SerializedName("total")
        private int total;
        /**
         * Price per hour in yuan.
         */
        @SerializedName("money")
        private double money;
        /**
         * Latitude and longitude as decimal degrees; both are 0 when missing from the reply.
         */
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;

        public String getParkingName() {
            return parkingName;
        }

        public String getParkingAddress() {
            return parkingAddress;
        }

        public double getDistance() {
            return distance;
        }

        public int getBlank() {
            return blank;
        }

        public int getTotal() {
            return total;
        }

        public double getMoney() {
            return money;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
