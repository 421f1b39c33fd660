package com.lee.wheel.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solririo.cons.C;
import com.solririo.fourthvs.R;
import com.solririo.fourthvs.UserInfoActivity;
import com.solririo.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class WheelViewTest extends AppTest {

    /** The birthday wheels tell the screen the row they settle on after a drag or a fling, once, when they stop. */
    @Test
    public void birthdayWheelsReportTheRowTheySettleOn() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.linear_birthday);
        idle(500);
        WheelView year = (WheelView) info.findViewById(R.id.wheel_year), month = (WheelView) info.findViewById(R.id.wheel_month);
        List<String> years = told(year), months = told(month);

        int row = year.getChildAt(1).getTop() - year.getChildAt(0).getTop();
        swipe(year, row * 33 / 10, 10, 300); // a slow drag of 3.3 rows
        assertEquals(3, year.getSelectedItemPosition());
        assertEquals(List.of("3 " + C.yearsList_birth[3]), years);
        assertEquals(C.yearsList_birth[3], centred(year));

        swipe(month, row, 10, 4); // a flick of one row flings on
        int m = month.getSelectedItemPosition();
        assertTrue(m > 1);
        assertEquals(List.of(m + " " + C.monthsList_birth[m]), months);
        assertEquals(C.monthsList_birth[m], centred(month));

        // A slow drag of 37 rows made of small moves, each with a fraction of a pixel.
        float move = row / 5 + 0.45f;
        int moves = Math.round(37 * row / move);
        swipe(year, move * moves, moves, 150);
        assertEquals(40, year.getSelectedItemPosition());
    }

    /** Records the position and row text that the wheel tells the screen's own listener. */
    private static List<String> told(WheelView wheel) {
        List<String> told = new ArrayList<>();
        TosAdapterView.OnItemSelectedListener screen = ReflectionHelpers.getField(wheel, "mOnItemSelectedListener");
        wheel.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                told.add(position + " " + ((TextView) view).getText());
                screen.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
                screen.onNothingSelected(parent);
            }
        });
        return told;
    }

    /** Moves a finger up by that many pixels in equal moves, stepMs apart, and lifts it (after a rest when slow); then lets the wheel settle. */
    private static void swipe(View v, float dy, int moves, long stepMs) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * 3 / 4f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * stepMs, MotionEvent.ACTION_MOVE, x, y - dy * i / moves, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + moves * stepMs + (stepMs > 100 ? 500 : 0), MotionEvent.ACTION_UP, x, y - dy, 0));
        idle(3000);
    }

    /** The text of the row drawn across the wheel's middle. */
    private static String centred(WheelView wheel) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View c = wheel.getChildAt(i);
            if (c.getTop() <= wheel.getHeight() / 2 && c.getBottom() > wheel.getHeight() / 2) return ((TextView) c).getText().toString();
        }
        return null;
    }
}
