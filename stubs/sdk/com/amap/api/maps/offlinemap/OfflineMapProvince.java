// Stand-in for the AMap SDK's offline map province: its cities.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {
    private final ArrayList<OfflineMapCity> cityList = new ArrayList<>();

    OfflineMapProvince() {
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return cityList;
    }
}
