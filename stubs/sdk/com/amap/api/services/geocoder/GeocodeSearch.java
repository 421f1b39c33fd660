// Stand-in for the AMap search SDK's geocoder (no search service here): reverse geocoding answers, on the main thread, with the nearest of a few city centres held below.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public static final String AMAP = "amap";
    private static final int SUCCESS = 1000;
    private static final String[][] CITIES = {
            {"北京市", "", "39.9042", "116.4074"}, {"上海市", "", "31.2304", "121.4737"},
            {"杭州市", "浙江省", "30.2741", "120.1551"}, {"宁波市", "浙江省", "29.8683", "121.5440"},
            {"福州市", "福建省", "26.0745", "119.2965"}, {"泉州市", "福建省", "24.8741", "118.6757"},
            {"厦门市", "福建省", "24.4798", "118.0894"}};
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap's geocoder, which looks the point up through its online service, this stub
     * ignores the query's radius and type and answers with the nearest listed city centre, always
     * with code 1000.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] city : CITIES) {
            double dLat = Double.parseDouble(city[2]) - lat;
            double dLng = (Double.parseDouble(city[3]) - lng) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = city;
            }
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(nearest[0], nearest[1] + nearest[0]));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }
}
