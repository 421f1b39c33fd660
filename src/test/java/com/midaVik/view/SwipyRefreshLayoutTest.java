/*
 * Drives a SwipyRefreshLayout on an inflated screen with synthetic drag gestures and records each
 * listener callback as a string in one shared list. The assertions check that list by position, so
 * the steps must run in this order: a pull in each direction with the layout's own direction, then
 * an upward pull after switching to BOTH, then an upward pull once the list can scroll. Before
 * each new pull that should call back, refreshing is switched off.
 */
package com.midaVik.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solririo.fourthvs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipyRefreshLayoutTest {

    /** On the bills list: a pull down at the top calls onRefresh(TOP), a pull up at the bottom onLoad(BOTTOM), as far as the direction allows. */
    @Test
    public void pullCallsBackWithItsDirection() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(R.layout.layout_order_uncharge);
        SwipyRefreshLayout layout = (SwipyRefreshLayout) a.findViewById(R.id.layout_refresh_uncharge);
        ListView list = (ListView) a.findViewById(R.id.lv_uncharge);
        List<String> told = new ArrayList<>();
        layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int index) {
                told.add("refresh " + index);
            }

            @Override
            public void onLoad(int index) {
                told.add("load " + index);
            }
        });
        // Drains queued main-looper work so the layout is done before pull reads the view's width
        // and height to find its centre.
        shadowOf(Looper.getMainLooper()).idle();

        pull(layout, 300);
        pull(layout, -300); // the layout gives no direction, so only TOP
        assertEquals(List.of("refresh " + SwipyRefreshLayoutDirection.TOP.ordinal()), told);
        assertTrue(layout.isRefreshing());
        // The layout is still refreshing from the first pull, so a second pull down must not call
        // back again and the count stays at one.
        pull(layout, 300);
        assertEquals(1, told.size());

        // Refreshing is cleared first, because, as the previous step shows, a pull while
        // refreshing adds no callback.
        layout.setRefreshing(false);
        layout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        pull(layout, -300);
        assertEquals("load " + SwipyRefreshLayoutDirection.BOTTOM.ordinal(), told.get(1));

        layout.setRefreshing(false);
        // One hundred rows overflow the list, so it can still scroll down. The idle lets the rows
        // be laid out before the next pull.
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, Collections.nCopies(100, "row")));
        shadowOf(Looper.getMainLooper()).idle();
        pull(layout, -300); // a list with more below scrolls instead
        assertEquals(2, told.size());
        assertFalse(layout.isRefreshing());
    }

    /**
     * Simulates a vertical drag from the view's centre: one down event, ten moves 20 ms apart,
     * each adding a tenth of dy, and one up event at the full offset. The looper is then drained
     * so the callbacks run. A positive dy drags downward, so dy 300 moves through y+30, y+60 …
     * y+300.
     */
    private static void pull(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
