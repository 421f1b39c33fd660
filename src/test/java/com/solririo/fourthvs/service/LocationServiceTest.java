package com.solririo.fourthvs.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.solririo.fourthvs.MainActivity;
import com.solririo.fourthvs.navi.Locate;
import com.solririo.test.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LocationServiceTest extends AppTest {

    @After
    public void restoreLocation() {
        System.clearProperty("stub.location.lat");
    }

    /** A network error toasts once and the service waits on; the next fix goes to Locate and to MainActivity's receiver. */
    @Test
    public void fixIsStoredAndBroadcastAfterANetworkErrorToastedOnce() {
        System.setProperty("stub.location.lat", "24.5101");
        final List<Intent> heard = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(MainActivity.LOCATION_BROCAST_ACTION));
        LocationService service = Robolectric.buildService(LocationService.class).get();
        service.onCreate(); // as the system does, without letting the client's first fix in yet

        AMapLocation offline = new AMapLocation(0, 0, 4, "网络连接异常");
        service.onLocationChanged(offline);
        service.onLocationChanged(offline);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("网络连接异常,请重新连接网络", toast());
        assertNotSame(offline, Locate.getInstance().getLocation());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(heard.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24.5101, Locate.getInstance().getLocation().getLatitude(), 1e-9);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).getBooleanExtra(MainActivity.RECEIVER_LOCATE_RESULT, false));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A fix that failed for another reason than the network (here: no permission) is not stored or reported; the service waits on. */
    @Test
    public void failedFixIsNotStoredAndTheServiceWaitsOn() {
        LocationService service = Robolectric.buildService(LocationService.class).get();
        service.onCreate();
        AMapLocation denied = new AMapLocation(0, 0, 12, "缺少定位权限");
        service.onLocationChanged(denied);
        assertNotSame(denied, Locate.getInstance().getLocation());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    /** The distance in km with two decimals, also where the locale writes a decimal comma. */
    @Test
    public void distanceUnderADecimalCommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Locate.getInstance().saveLocation(new AMapLocation(24.4798, 118.0894, 0, "success"));
            assertEquals(2.72f, Locate.getInstance().calcuDistance(RuntimeEnvironment.getApplication(), new LatLng(24.4560, 118.0830)), 0.001);
        } finally {
            Locale.setDefault(before);
        }
    }
}
