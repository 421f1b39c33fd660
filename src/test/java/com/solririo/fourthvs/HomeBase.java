package com.solririo.fourthvs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solririo.fourthvs.service.LocationService;
import com.solririo.test.AppTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the user-job tests: start home as the app does, follow started screens, find popup views. */
public abstract class HomeBase extends AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Home for the logged-in user, with the location service run once and the first data shown.
     * The service is destroyed once it has stopped itself, as a phone does.
     */
    protected MainActivity startHome() {
        MainActivity m = start(MainActivity.class, null);
        List<ServiceController<LocationService>> service = new ArrayList<>();
        waitFor(() -> {
            Intent s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (s != null) service.add(Robolectric.buildService(LocationService.class, s).create().startCommand(0, 1));
            return s != null;
        });
        waitFor(() -> shadowOf(service.get(0).get()).isStoppedBySelf());
        service.get(0).destroy();
        waitFor(() -> !"".equals(text(m, R.id.tv_main_wallet)) && m.findViewById(R.id.im_carloading).getVisibility() == View.GONE);
        return m;
    }

    protected <A extends Activity> A start(Class<A> c, Intent intent) {
        ActivityController<A> ac = Robolectric.buildActivity(c, intent).setup();
        started.add(ac);
        return ac.get();
    }

    /** The next activity that this one started, brought up as the system would. */
    protected <A extends Activity> A follow(Activity from, Class<A> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !c.getName().equals(next.getComponent().getClassName())) throw new AssertionError("not started: " + c + " but " + next);
        return start(c, next);
    }

    /** Runs the main looper in step with real time, as on a device: animations and server answers race as they would there. */
    protected static void settle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20; i++) {
            idle(20);
            Thread.sleep(20);
        }
    }

    /** Waits for the condition with the main looper in step with real time (see settle). */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            if (i > 750) throw new AssertionError("timed out waiting");
            settle(20);
        }
    }

    /** A tap whose follow-up (a fragment's exit animation, a server answer) runs in step with real time. */
    protected static void tap(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        settle(500);
    }

    /** The user comes back to this screen. */
    protected void back(Activity a) {
        for (ActivityController<?> ac : started) if (ac.get() == a) ac.pause().resume();
        idle(100);
    }

    /** The user leaves this screen for good. */
    protected void leave(Activity a) {
        for (ActivityController<?> ac : started) if (ac.get() == a) ac.pause().stop().destroy();
    }

    @After
    public void destroyStarted() {
        for (ActivityController<?> ac : started) if (!ac.get().isDestroyed()) ac.pause().stop().destroy();
    }

    /** A shown view with that id in any window (popups included), or null. */
    protected static View shown(int id) {
        try {
            Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field f = g.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) f.get(g))) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        idle(300);
    }
}
