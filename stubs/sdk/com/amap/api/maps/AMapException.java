// Stand-in for the AMap SDK's checked exception (thrown here for a city the offline map table lacks).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
