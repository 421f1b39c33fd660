/*
 * Gson fills this from the parking ticket list reply: the success flag, the message text and obj,
 * with one Ticket for each ticket. A missing obj key leaves the list null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 停车券列表的 Model 类
 */

public class Model_Ticket implements BaseMode {

    @SerializedName("msg")
    private String msg;
    @SerializedName("obj")
    private List<Ticket> obj;
    @SerializedName("success")
    private boolean success;

    public List<Ticket> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * Filled by Gson through the SerializedName keys; read-only through its getters.
     */
    public static class Ticket {

        /**
         * Whole yuan, shown as it is.
         */
        @SerializedName("ticketMoney")
        private int ticketMoney;
        /**
         * The date the ticket is valid until.
         */
        @SerializedName("useTime")
        private String useTime;

        public int getTicketMoney() {
            return ticketMoney;
        }

        public String getUseTime() {
            return useTime;
        }
    }
}
