/*
 * Keeps the latest location fix in a lazily created singleton and measures the straight-line
 * distance from that fix to a given point in kilometres, rounded to two decimals. With no saved
 * fix, the result is 0 and a failure message is shown.
 */
package com.solririo.fourthvs.navi;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.solririo.utils.T;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Locate {

    private AMapLocation loc;


    private Locate() {
    }

    public static Locate getInstance() {
        return LocateHolder.Instance;
    }
    public void saveLocation(AMapLocation loc) {
        this.loc = loc;
    }
    public AMapLocation getLocation() {
        return loc;
    }

    public float calcuDistance(Context context, LatLng loc_b){
        float distance = 0.00f;
        if (loc != null){
            LatLng loc_a = new LatLng(loc.getLatitude(), loc.getLongitude());
            distance = AMapUtils.calculateLineDistance(loc_a, loc_b);

            // A point as decimal separator whatever the device locale, so parseFloat reads it back.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            // Example: 1234.5 m becomes 1.2345 km, which is formatted as "1.23" and parsed back to
            // 1.23f. DecimalFormat rounds half-even by default.
            String kmDecimalFormat = decimalFormat.format(distance/1000);
            distance = Float.parseFloat(kmDecimalFormat);
        }else
            T.fail(context, "未定位到当前坐标！");
        return distance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * then, once, under class-initialization locking.
     */
    private static class LocateHolder {
        static final Locate Instance = new Locate();
    }
}
