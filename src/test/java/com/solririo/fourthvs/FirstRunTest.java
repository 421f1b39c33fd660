/*
 * Walks a new install through the three intro pages, SMS login, plate binding on the on-screen
 * plate keyboard and the first home screen. A second test checks that the keyboard grid's reused
 * cells show their key. typePlate presses each character on whichever shown grid holds it.
 * containsText searches a view tree for text and is also used by other tests in the package.
 */
package com.solririo.fourthvs;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.solririo.cons.C;
import com.solririo.fourthvs.service.LocationService;
import com.solririo.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, 2, 4, 3 end to end: intro pages, login by SMS code, a new user binds a plate, home. */
public class FirstRunTest extends AppTest {

    @Test
    public void firstRunLoginBindPlateAndHome() throws Exception {
        FragmentManager fm = Robolectric.buildActivity(FragmentManager.class).setup().get();
        waitFor(() -> fm.findViewById(R.id.slidePager) != null);
        ViewPager pager = (ViewPager) fm.findViewById(R.id.slidePager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages before tapping tv_test.
        pager.setCurrentItem(2);
        click(fm, R.id.tv_test);

        String phone = newPhone();
        ((android.widget.EditText) fm.findViewById(R.id.ed_phone)).setText(phone);
        click(fm, R.id.tv_sms);
        // The test server records the SMS code it issued for the phone. The test waits for that
        // code and types it in as a user would.
        waitFor(() -> server.smsCode(phone) != null);
        ((android.widget.EditText) fm.findViewById(R.id.ed_sms)).setText(server.smsCode(phone));
        click(fm, R.id.tv_login);
        // A new user lands on the bind screen, which is recognised by the province grid being
        // shown.
        waitFor(() -> fm.findViewById(R.id.gridView_zw) != null && fm.findViewById(R.id.gridView_zw).isShown());

        typePlate(fm, "闽D12345");
        click(fm, R.id.tv_bindcar);
        waitForToast("添加成功！");
        waitFor(fm::isFinishing);
        Intent next = shadowOf(fm).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = home.get();
        // Home asks for the location service, but Robolectric only records the start. Once the
        // intent appears, the service is built and run with flags 0 and start id 1.
        waitFor(() -> {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service == null) return false;
            Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
            return true;
        });
        // The city comes from the location run above. The wallet must show a value containing 50.
        waitFor(() -> text(main, R.id.tv_main_cityName).equals("厦门市") && text(main, R.id.tv_main_wallet).contains("50"));
        assertTrue(containsText(main.findViewById(R.id.vg_car), "闽D12345"));
    }

    @Test
    public void keyboardCellReusedFromABlankKeyShowsItsKey() throws Exception {
        login();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", "CarBindFragment");
        FragmentManager fm = Robolectric.buildActivity(FragmentManager.class, bind).setup().get();
        // Each triple holds a grid id, the position of a blank key and the position of a normal
        // key. The blank key's view is passed back as convertView, and the reused cell must show
        // its key again.
        for (int[] g : new int[][]{{R.id.gridView_zw, 20, 0}, {R.id.gridView_letter_two, 9, 0}}) {
            GridView grid = (GridView) fm.findViewById(g[0]);
            View blank = grid.getAdapter().getView(g[1], null, grid);
            View reused = grid.getAdapter().getView(g[2], blank, grid);
            assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_province).getVisibility());
        }
    }

    /**
     * Java's split("") yields single characters, so "闽D12345" gives seven: 闽, D, 1…5. Each is
     * looked up in the province list, then in the two letter lists, and clicked on the first grid
     * that has it and is shown. A character found on no shown grid is skipped. The 500 ms idle
     * lets the keyboard settle before the next key.
     */
    private static void typePlate(FragmentManager fm, String plate) {
        for (String ch : plate.split("")) {
            int[] grids = {R.id.gridView_zw, R.id.gridView_letter_one, R.id.gridView_letter_two};
            String[][] keys = {C.provinceList, C.letterList_one, C.letterList_two};
            for (int g = 0; g < 3; g++) {
                int pos = Arrays.asList(keys[g]).indexOf(ch);
                GridView grid = (GridView) fm.findViewById(grids[g]);
                if (pos >= 0 && grid.isShown()) {
                    grid.performItemClick(grid, pos, pos);
                    idle(500);
                    break;
                }
            }
        }
    }

    /**
     * Depth-first search that returns true if this view is a TextView whose text contains s, or if
     * any descendant is. Other leaves return false.
     */
    static boolean containsText(android.view.View v, String s) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (containsText(g.getChildAt(i), s)) return true;
        }
        return false;
    }
}
