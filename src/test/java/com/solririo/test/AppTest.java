package com.solririo.test;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lib.volley.VolleyUtils;
import com.solririo.utils.LoadingView;
import com.solririo.utils.SpUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import parkserver.ParkServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: starts the replacement server (stubs/server) once on a free port, points the
 * app's setting fourthvs.host at it, and waits for Volley's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ParkServer server;
    private static int phones = 0;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ParkServer.start(0);
            System.setProperty("fourthvs.host", server.baseUrl());
        }
        // Each test is a new app process: the app's static request queue and loading dialog start
        // empty, so no answer of an earlier test reaches this one.
        RequestQueue queue = (RequestQueue) reset(VolleyUtils.class, "mRequestQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
        }
        VolleyUtils.clearRequestList();
        reset(LoadingView.class, "dialog");
    }

    private static Object reset(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }

    /** A phone number that no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Runs the main looper until the condition holds (answers arrive from Volley's threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's posted work run for that long. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void waitForToast(final String text) {
        try {
            waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + ", last was " + toast());
        }
    }

    /** The text of the latest toast: T's toasts carry it in their own view. */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(com.solririo.fourthvs.R.id.toast_message)).getText().toString();
    }

    /** Logs a new user in on the server and in the app's prefs, as LoginFragment does. */
    protected static String login() throws Exception {
        String phone = newPhone();
        String base = server.baseUrl();
        http(base + "/appUser/SmsCode.action?telephone=" + phone + "&type=1");
        http(base + "/appUser/appLogin.action?telephone=" + phone + "&imei=&smsCode=" + server.smsCode(phone) + "&deviceType=Android");
        SpUtil.setLogin(RuntimeEnvironment.getApplication(), true);
        SpUtil.setUserPhone(RuntimeEnvironment.getApplication(), phone);
        return phone;
    }

    protected static String http(String url) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(readAll(in), "UTF-8");
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
