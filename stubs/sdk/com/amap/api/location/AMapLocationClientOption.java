// Stand-in for the AMap location SDK's client options: only the interval between fixes matters here (one position source, so mode and GPS preference change nothing).
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    public enum AMapLocationMode { Battery_Saving, Hight_Accuracy }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setGpsFirst(boolean gpsFirst) {
    }
}
