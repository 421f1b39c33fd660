/*
 * Pairs a city name with a long length that are set once in the constructor; with no setters, both
 * keep the values given there.
 */
package model;

/**
 * 离线包
 */


public class OutLineBean {
    private String cityName;
    private long cityLength;

    public OutLineBean(String cityName, long cityLength) {
        this.cityName = cityName;
        this.cityLength = cityLength;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCityLength() {
        return cityLength;
    }
}
