/*
 * Holds a plain order record with no Gson annotations, so if Gson reads or writes it, the field
 * names themselves serve as the JSON keys. Being Serializable lets a whole instance pass through
 * Java serialization. It carries the OrderInfo field set plus plateNo, ticketMoney, parkPaid and
 * canPay. toString prints every field except plateNo and ticketMoney.
 */
package model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes instances serialized earlier fail to read back.
 */
public class Model_Order implements Serializable{
    /**
     * An int amount, unlike parkPaid and parkCost, which are doubles, so arithmetic mixing them is
     * done in double.
     */
    private int ticketMoney;

    public int getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(int ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

   private String  plateNo;
    private boolean payPwdSet;
    private String parkName;
    private String parkCostTime;
    private String price;
    private String startTime;
    /**
     * A double, as the parkCost in Model_OderInfo.OrderInfo is.
     */
    private double parkCost;
    private String leaveTime;
    private int id;
    private double parkPaid;
    /**
     * An int, not a boolean, and it stays 0 until setCanPay is called.
     */
    private int canPay;
    private String orderNo;

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public boolean isPayPwdSet() {
        return payPwdSet;
    }

    public void setPayPwdSet(boolean payPwdSet) {
        this.payPwdSet = payPwdSet;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkCostTime() {
        return parkCostTime;
    }

    public void setParkCostTime(String parkCostTime) {
        this.parkCostTime = parkCostTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getParkCost() {
        return parkCost;
    }

    public void setParkCost(double parkCost) {
        this.parkCost = parkCost;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getParkPaid() {
        return parkPaid;
    }

    public void setParkPaid(double parkPaid) {
        this.parkPaid = parkPaid;
    }

    public int getCanPay() {
        return canPay;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Two orders that differ only in plateNo or ticketMoney print the same, since neither field
     * appears in this string.
     */
    @Override
    public String toString() {
        return "Model_Order{" +
                "payPwdSet=" + payPwdSet +
                ", parkName='" + parkName + '\'' +
                ", parkCostTime='" + parkCostTime + '\'' +
                ", price='" + price + '\'' +
                ", startTime='" + startTime + '\'' +
                ", parkCost=" + parkCost +
                ", leaveTime='" + leaveTime + '\'' +
                ", id=" + id +
                ", parkPaid=" + parkPaid +
                ", canPay=" + canPay +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
