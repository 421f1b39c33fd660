/*
 * Tests of jobs run from the home screen, built on HomeBase. HomeBase starts home with its
 * location service, follows started activities and destroys them after each test. Most tests log
 * in and change state directly on the test server, by binding plates, pushing messages or changing
 * the network. They then wait for home or a FragmentManager screen to show the change. Several
 * tests leave a screen while a request is pending, some while holding the server's monitor. They
 * then run the looper in real time and pass if the late answer meets the gone screen without
 * failing.
 */
package com.solririo.fourthvs;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.lib.upgrade.VersionUtil_YH;
import com.midaVik.view.SwipyRefreshLayout;
import com.solririo.utils.NetworkReceiver;
import com.solririo.utils.SpUtil;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;

import com.lib.utils.Base64Util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs on home: device check, update, push, network notice, message center. */
public class HomeJobsTest extends HomeBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Adds a plate for the phone on the server. The Base64 text is URL-encoded because it may hold
     * '+', '/' or '='. Home shows the plate only after it reloads.
     */
    private void bindOnServer(String phone, String plate) throws Exception {
        http(server.baseUrl() + "/appPlate/addPlate.action?telephone=" + phone + "&type=base64&plate="
                + URLEncoder.encode(Base64Util.encode(plate), "UTF-8"));
    }

    /**
     * True when any text in home's car area contains the plate.
     */
    private static boolean shows(MainActivity m, String plate) {
        return FirstRunTest.containsText(m.findViewById(R.id.vg_car), plate);
    }

    @Test
    public void deviceCheckPassesOnTheLoginDeviceAndRefusalLogsOut() throws Exception {
        // Logs in on the server by hand with a fixed IMEI, then stores the same login, phone and
        // IMEI in preferences, so home's device check meets matching values.
        String phone = newPhone();
        http(server.baseUrl() + "/appUser/SmsCode.action?telephone=" + phone + "&type=1");
        http(server.baseUrl() + "/appUser/appLogin.action?telephone=" + phone + "&imei=860000000000001&smsCode=" + server.smsCode(phone) + "&deviceType=Android");
        SpUtil.setLogin(app, true);
        SpUtil.setUserPhone(app, phone);
        SpUtil.setUserImei(app, "860000000000001");
        MainActivity same = startHome();
        waitFor(() -> text(same, R.id.tv_user).equals(phone));
        assertNull(shown(R.id.tv_sure_warming));

        // A different stored IMEI makes a second home see a login from another device. The warning
        // is a popup outside the activity's views, so shown searches every window for it.
        SpUtil.setUserImei(app, "860000000000002");
        MainActivity other = start(MainActivity.class, null);
        waitFor(() -> shown(R.id.tv_sure_warming) != null);
        assertTrue(FirstRunTest.containsText(shown(R.id.tv_sure_warming).getRootView(), "其他设备登录"));
        // Confirming the warning finishes home, clears the login flag and starts the login screen.
        shown(R.id.tv_sure_warming).performClick();
        assertTrue(other.isFinishing());
        assertFalse(SpUtil.getLogin(app));
        Intent login = shadowOf(other).getNextStartedActivity();
        assertEquals("LoginFragment", login.getStringExtra("select_fragment"));
    }

    @Test
    public void newerVersionOnServerShowsUpdatePopupThatDownloads() throws Exception {
        login();
        MainActivity m = startHome();
        // The test server offers a newer version, so home opens the update popup.
        waitFor(() -> shown(R.id.tv_updateDes) != null);
        assertEquals("本地测试版本", ((android.widget.TextView) shown(R.id.tv_updateDes)).getText().toString());
        shown(R.id.tv_updateSure).performClick();
        assertNull(shown(R.id.tv_recharg_sure)); // the balance of 50 needs no recharge
        waitForToast("新版本下载完成");
        File apk = new File(app.getExternalFilesDir(null), app.getPackageName() + ".apk");
        // The file in the app's external files dir must match the server's apk, compared as UTF-8
        // text. The install intent must point at that file.
        assertEquals(http(server.baseUrl() + "/static/app.apk"), new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertNull(shown(R.id.tv_updateDes));
    }

    @Test
    public void updateDownloadThatFailsOffersNoInstall() throws Exception {
        // Runs the download task on its own. The private static context is set by reflection, and
        // the inner task is built through its no-argument constructor and given a path whose
        // download is expected to fail.
        Activity a = start(Activity.class, null);
        ReflectionHelpers.setStaticField(VersionUtil_YH.class, "mContext", a);
        Constructor<?> task = Class.forName(VersionUtil_YH.class.getName() + "$MyApkAsytask").getDeclaredConstructor();
        task.setAccessible(true);
        ((AsyncTask<String, ?, ?>) task.newInstance()).execute(server.baseUrl() + "/static/none.apk");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noUpdatePopupWhenInstalledVersionIsServers() throws Exception {
        login();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Sets the installed versionCode to 2, which the test takes as the server's version, so no
        // popup is expected.
        info.versionCode = 2;
        MainActivity m = startHome();
        waitFor(() -> !m.isShowUpdate);
        // After home's update check ends, the looper runs a little longer so a late popup would
        // have time to show.
        idle(500);
        assertNull(shown(R.id.tv_updateDes));
    }

    /** A reverse geocoding that fails ends the spinner and the pull-refresh indicator. */
    @Test
    public void failedGeocodingEndsTheLoading() throws Exception {
        login();
        MainActivity m = startHome();
        SwipyRefreshLayout pull = (SwipyRefreshLayout) m.findViewById(R.id.layout_SwipyRefreshLayout);
        // Refreshing is set first, so the test can see the failure clear it.
        pull.setRefreshing(true);
        m.onNetWorkChange(true, "WIFI"); // reloads with the spinner
        m.onRegeocodeSearched(null, 1804); // as the geocoder reports a failure
        assertEquals(View.GONE, m.findViewById(R.id.im_carloading).getVisibility());
        assertFalse(pull.isRefreshing());
    }

    /** Home left right after a reload began: the geocoder's late answer and the car data find the screen gone. */
    @Test
    public void reloadAnsweredAfterLeavingHome() throws Exception {
        login();
        MainActivity m = startHome();
        m.onNetWorkChange(true, "WIFI"); // a reconnect reloads home
        leave(m);
        // The screen is destroyed right after the reload starts. The settle then gives 1.5 s of
        // real time for the late answers, and the test passes if none of them fails on the gone
        // screen.
        settle(1500);
    }

    @Test
    public void pushOfCarEnteringReloadsHome() throws Exception {
        String phone = login();
        MainActivity m = startHome();
        bindOnServer(phone, "闽D55501");
        // A title naming the plate entering a car park triggers the reload, as the next test
        // contrasts with a plain title.
        assertTrue(XGPushManager.deliver(app, "闽D55501成功进入软件园二期停车场", "入场时间 10:00"));
        waitFor(() -> shows(m, "闽D55501"));
    }

    @Test
    public void pushReloadsHomeOnlyForEntryOrExitTitles() throws Exception {
        String phone = login();
        MainActivity m = startHome();
        bindOnServer(phone, "闽D55502");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        XGPushManager.deliver(app, "系统通知", "欢迎使用");
        // A second of real time after a plain title: home has not reloaded, yet the push is still
        // posted as a notification with that title.
        settle(1000);
        assertFalse(shows(m, "闽D55502"));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("系统通知", n.extras.getString(Notification.EXTRA_TITLE));
        XGPushManager.deliver(app, "闽D55502成功离开软件园二期停车场", "停车费 5元");
        waitFor(() -> shows(m, "闽D55502"));
        // Both pushes became notifications, two in all.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void networkChangeReloadsHomeOnlyWhenConnected() throws Exception {
        String phone = login();
        // Empties the static listener list, which can still hold earlier tests' listeners, so only
        // this home reacts to the broadcast.
        NetworkReceiver.mListeners.clear();
        MainActivity m = startHome();
        bindOnServer(phone, "闽D55503");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast must not reload home.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(1000);
        assertFalse(shows(m, "闽D55503"));
        // A connected Wi-Fi network makes the same broadcast reload home and show the plate.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shows(m, "闽D55503"));
    }

    @Test
    public void unbindingACarInMyCarsDropsItsPageFromHome() throws Exception {
        String phone = login();
        bindOnServer(phone, "粤B6T3N1");
        bindOnServer(phone, "苏E9W2P4");
        MainActivity m = startHome();
        assertTrue(shows(m, "粤B6T3N1") && shows(m, "苏E9W2P4"));
        ListView drawer = (ListView) m.findViewById(R.id.lv);
        drawer.performItemClick(drawer, 1, 1);
        FragmentManager fm = follow(m, FragmentManager.class);
        ListView cars = (ListView) fm.findViewById(R.id.lv_car);
        waitFor(() -> cars.getAdapter().getCount() == 2);
        // The server's order of the two cars is not assumed. The row is picked by the part after
        // the province and letter, because the list splits each plate with a separator (see the
        // plate-length test).
        int row = FirstRunTest.containsText(cars.getAdapter().getView(0, null, cars), "6T3N1") ? 0 : 1;
        // A fresh row from getView with a null convertView is clicked directly, which relies on
        // the adapter attaching the delete listener as it builds the row.
        cars.getAdapter().getView(row, null, cars).findViewById(R.id.im_deleteCar).performClick();
        settle(500);
        // Confirms the unbind, then the next dialog. tap gives each step half a second of real
        // time for the exit animation and the server answer.
        tap(fm, R.id.tv_carunbind);
        tap(fm, R.id.tv_recharg_sure);
        waitForToast("删除成功!");
        until(() -> cars.getAdapter().getCount() == 1);
        // Coming back to home makes it reload its cars, which drops the unbound car's page.
        back(m);
        waitFor(() -> !shows(m, "粤B6T3N1"));
        assertTrue(shows(m, "苏E9W2P4"));
    }

    /** Home's add-car: back within the second after a bind leaves once, and nothing runs on the gone screen. */
    @Test
    public void backRightAfterABindLeavesOnce() throws Exception {
        login();
        // Marks the bind screen as opened from home, so a bind or back leads to home.
        SpUtil.setIsFromActivity(app, true);
        ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class,
                new Intent(app, FragmentManager.class).putExtra("select_fragment", "CarBindFragment")).setup();
        FragmentManager fm = c.get();
        type(fm, R.id.passwordInputView1, "浙A7K2M9");
        idle(1500); // the plate keyboard has faded in
        fm.findViewById(R.id.tv_bindcar).performClick();
        // The answer is awaited with the clock held, so the back tap comes well within the second.
        for (int i = 0; i < 1000 && !"添加成功！".equals(toast()); i++) {
            Thread.sleep(10);
            idle(0);
        }
        click(fm, R.id.im_back);
        assertTrue(fm.isFinishing());
        c.pause().stop().destroy();
        settle(1500);
        // Exactly one activity was started after the bind; a second one would mean the screen was
        // left twice.
        assertNotNull(shadowOf(fm).getNextStartedActivity());
        assertNull(shadowOf(fm).getNextStartedActivity());
    }

    /** Back from home's add-car while the bind is still unanswered: home opens, the late answer finds no screen. */
    @Test
    public void backWhileABindIsUnansweredOpensHome() throws Exception {
        String phone = login();
        SpUtil.setIsFromActivity(app, true);
        ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class,
                new Intent(app, FragmentManager.class).putExtra("select_fragment", "CarBindFragment")).setup();
        FragmentManager fm = c.get();
        type(fm, R.id.passwordInputView1, "浙A7K2M8");
        // While the server's monitor is held, the bind stays unanswered as back opens home and the
        // bind screen is destroyed.
        synchronized (server) {
            click(fm, R.id.tv_bindcar);
            click(fm, R.id.im_back);
            follow(fm, MainActivity.class);
            c.pause().stop().destroy();
        }
        // Once the block ends, the bind still reaches the server, whose plate list contains the
        // plate.
        assertTrue(http(server.baseUrl() + "/appPlate/getPlate.action?telephone=" + phone).contains("浙A7K2M8"));
        settle(500);
    }

    /** My cars left (after a look at the bind screen) before its list arrives: the late list finds no screen. */
    @Test
    public void myCarsLeftBeforeItsListArrives() throws Exception {
        String phone = login();
        // Marks my cars as not opened from home, so back from the bind screen returns to the car
        // list, as the title check shows.
        SpUtil.setIsFromActivity(app, false);
        synchronized (server) {
            ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class,
                    new Intent(app, FragmentManager.class).putExtra("select_fragment", "UserCarFragment")).setup();
            FragmentManager fm = c.get();
            tap(fm, R.id.tv_bindCar);
            tap(fm, R.id.im_back);
            assertEquals("车辆管理", text(fm, R.id.tv_title));
            tap(fm, R.id.im_back);
            assertTrue(fm.isFinishing());
            c.pause().stop().destroy();
        }
        // Lets the held list request complete, then runs 500 ms of real time for the answer to
        // find the destroyed screen.
        http(server.baseUrl() + "/appPlate/getPlate.action?telephone=" + phone);
        settle(500);
    }

    @Test
    public void myCarsShowsPlatesLongerOrShorterThanSevenWhole() throws Exception {
        String phone = login();
        bindOnServer(phone, "沪AD12345");
        bindOnServer(phone, "沪A123");
        FragmentManager fm = start(FragmentManager.class, new Intent(app, FragmentManager.class).putExtra("select_fragment", "UserCarFragment"));
        ListView cars = (ListView) fm.findViewById(R.id.lv_car);
        waitFor(() -> cars.getAdapter().getCount() == 2);
        // A plate of eight characters and one of four both keep every character after the first
        // two, split off by " · ". "沪AD12345" becomes "沪A · D12345".
        assertEquals("沪A · D12345", text(cars.getAdapter().getView(0, null, cars), R.id.tv_car_number));
        assertEquals("沪A · 123", text(cars.getAdapter().getView(1, null, cars), R.id.tv_car_number));
    }

    @Test
    public void bellOpensEmptyMessageCenter() throws Exception {
        login();
        MainActivity m = startHome();
        // The bell opens the message center. A new user has no messages, so the empty view shows
        // and the list has no rows.
        click(m, R.id.imageButton_msg);
        FragmentManager fm = follow(m, FragmentManager.class);
        assertEquals("消息中心", text(fm, R.id.tv_title));
        assertEquals(View.VISIBLE, fm.findViewById(R.id.tv_msg_non).getVisibility());
        assertEquals(0, ((android.widget.ListView) fm.findViewById(R.id.lv_msg)).getCount());
    }
}
