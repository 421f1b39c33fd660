/*
 * Robolectric tests that drive the car-park screens from start to finish. Each test sets the
 * phone's position through system properties and logs in. It then builds the activities itself,
 * following each started intent with started, and checks the views, toasts and server replies that
 * result. Searches go through the application's Volley queue, so answered counts finished requests
 * whose URL contains /parking/ to learn when a drag, click or screen start has been fully handled.
 * waitFor and idle supply the waiting between steps. Marker colours are read back from what the
 * map view draws onto a Robolectric canvas, and list rows are found by the text they show.
 */
package com.solririo.fourthvs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lib.utils.Base64Util;
import com.lib.utils.GsonUtils;
import com.lib.utils.VoiceUtil;
import com.lib.volley.VolleyUtils;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.navi.SimpleNaviActivity;
import com.solririo.fourthvs.service.LocationService;
import com.solririo.test.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import custom.view.WaveView;
import model.Model_ParkSpace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6–10 and 25: car parks on the map and list, search by name, voice, navigation, booking, offline maps. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MapJobsTest extends AppTest {
    /**
     * Toast text that the map shows when a search returns no car park. Several tests compare
     * against it after a search has emptied out.
     */
    private static final String NONE_FOUND = "暂无该搜索状态的停车场信息！";

    /**
     * Runs after every test so that a position set by place does not carry over into the next
     * test, which may expect the default position.
     */
    @After
    public void restore() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    @Test
    public void nearbyFromHomeTile() throws Exception {
        // More than 8 km south of every car park: the first fix's radius search finds none, its city search all five.
        MapActivity map = mapFromHome(24.391, 118.127);
        // The list is filled by the two searches that mapFromHome waits for. The five rows are the
        // city search's result, because the radius search found none.
        ListView list = (ListView) map.findViewById(R.id.lv_map_list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(NONE_FOUND, toast());
        assertEquals("附近停车场", text(map, R.id.tv_title));
        // row throws an AssertionError if no laid-out row shows this name, so the lookup also
        // checks that the row is on screen.
        View row = row(list, "中山路步行街停车场");
        assertEquals("8.49km", text(row, R.id.tv_window_dis));
        // The four price and space fields are joined with single spaces, so the expected string
        // also pins down how each field is split.
        assertEquals("0 /60 8 .00元/小时", text(row, R.id.tv_window_empty) + " " + text(row, R.id.tv_window_empty_all)
                + " " + text(row, R.id.tv_window_price) + " " + text(row, R.id.tv_window_price_point));

        // im_right switches from the list to the map layout. The drag and tap below need the map
        // view to be visible and laid out.
        click(map, R.id.im_right);
        assertEquals(View.VISIBLE, map.findViewById(R.id.layout_space_map).getVisibility());
        View mapView = map.findViewById(R.id.map);
        // Drag the map 0.09° north in strokes, until the camera rests on 湖滨东路地下停车场 (24.481, 118.127);
        // at zoom 15 a pixel spans 156543 m / 2^15 at the equator.
        int px = (int) Math.round(0.09 * 111320 / (156543.034 / Math.pow(2, 15) * Math.cos(Math.toRadians(24.436))));
        for (int done = 0; done < px; done += 300) {
            // The last stroke takes only what is left, so the total drag is exactly px.
            int dy = Math.min(300, px - done);
            // Each stroke is expected to end in exactly one car-park search. Waiting for its
            // answer keeps the strokes from overlapping the searches.
            answered(1, () -> drag(mapView, dy));
        }
        // After the camera has moved, the list holds the latest search's result, around the new
        // centre, and no longer the city search's five rows.
        assertEquals(4, list.getAdapter().getCount());
        // Taps just above the centre, where the camera now rests, to open the card strip for the
        // marker there.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 4);
        RecyclerView strip = (RecyclerView) map.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip's first child is the card of the tapped car park. Its free-space count comes
        // from the latest search.
        assertEquals("湖滨东路地下停车场", text(strip.getChildAt(0), R.id.tv_window_space));
        assertEquals("4", text(strip.getChildAt(0), R.id.tv_window_empty));
        strip.getChildAt(0).findViewById(R.id.im_window_navi).performClick(); // navigation from the card
        // A short idle lets the click reach the code that starts navigation before the next
        // started activity is read.
        idle(10);
        assertEquals(SimpleNaviActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchByNameOnEnter() throws Exception {
        // Name search is reached only from a logged-in map, so the session is set up first.
        login();
        MapActivity map = map();
        click(map, R.id.tv_space_search);
        FragmentManager fm = started(map, FragmentManager.class);
        EditText name = (EditText) fm.findViewById(R.id.ed_map_search);
        name.setText("软件园");
        // Only the ENTER key-down is sent. The search has to start on it, with no key-up and no
        // search button.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView list = (ListView) fm.findViewById(R.id.lv_map_search);
        // The result arrives asynchronously, so the test polls until the adapter is filled before
        // it counts the rows.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("思明区观日路", text(row(list, "软件园二期停车场"), R.id.tv_window_address));
    }

    @Test
    public void voiceSearchMarksResultsAndNavigatesFromMarker() throws Exception {
        place(24.4905, 118.1843); // standing at 软件园二期停车场, which the recogniser's default 软件园 names
        // place must come before login and map(): the position is read when the map screens start.
        login();
        MapActivity map = map();
        click(map, R.id.im_voive_map);
        VoiceMapActivity voice = started(map, VoiceMapActivity.class);
        View mapView = voice.findViewById(R.id.map);
        // The voice screen marks the car parks that the recognised search finds. One marker is
        // expected for the single matching car park.
        waitFor(() -> markers(mapView).size() == 1);
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 4);
        // VoiceUtil keeps its SoundPool in a static field. The test reaches it by reflection to
        // drive the Robolectric shadow's load callback.
        SoundPool pool = ReflectionHelpers.getStaticField(VoiceUtil.class, "soundPool");
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.start_listen)); // not before its load completes
        shadowOf(pool).notifyResourceLoaded(R.raw.start_listen, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.start_listen));
        // The tapped marker's info window is drawn inside the map view, so its fields are looked
        // up there and not in the activity.
        assertEquals("软件园二期停车场", text(mapView, R.id.tv_window_space));
        assertEquals("12", text(mapView, R.id.tv_window_empty));
        mapView.findViewById(R.id.im_window_navi).performClick();
        // The longer idle gives the route planning behind the navigation button time to start the
        // next activity.
        idle(100);
        assertEquals(SimpleNaviActivity.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void waveViewMadeInCodeDraws() {
        // Builds the view from code with only a context, then measures it, lays it out and draws
        // it at 400×100. The test passes if none of these steps throws.
        WaveView wave = new WaveView(RuntimeEnvironment.getApplication());
        wave.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        wave.layout(0, 0, 400, 100);
        wave.draw(new Canvas(android.graphics.Bitmap.createBitmap(400, 100, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void navigationFromListRowRunsToArrival() throws Exception {
        login();
        MapActivity map = map();
        ListView list = (ListView) map.findViewById(R.id.lv_map_list);
        // The row is looked up only once the first search has filled the list.
        waitFor(() -> list.getAdapter().getCount() > 0);
        row(list, "中山路步行街停车场").findViewById(R.id.im_window_navi).performClick();
        // The route-planning dialog is checked straight after the click, before any idle lets
        // planning finish.
        assertEquals("路径规划中..", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        idle(10);
        SimpleNaviActivity navi = started(map, SimpleNaviActivity.class);
        idle(10);
        // The progress bar is taken by position, as the second child of the content view's first
        // child, because it is found by layout order and not by id.
        ProgressBar bar = (ProgressBar) ((ViewGroup) ((ViewGroup) navi.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // 2.72 km in a straight line from the default position: the drive starts with the whole of it.
        assertEquals(2724, bar.getMax(), 20);
        assertEquals(0, bar.getProgress());
        // After 4000 ms, four of the ten steps have run.
        idle(4000);
        // Reads the remaining-distance text from every TextView under the decor view, since it may
        // sit in any part of the window.
        Matcher left = Pattern.compile("剩余 (\\d+) 米").matcher(allText(navi.getWindow().getDecorView()));
        assertTrue(left.find());
        // Driven in ten steps: six remain.
        assertEquals(0.6 * bar.getMax(), Integer.parseInt(left.group(1)), 1);
        // Progress is the part already driven, so progress and remaining distance always add up to
        // the bar's maximum.
        assertEquals(bar.getMax() - Integer.parseInt(left.group(1)), bar.getProgress());
        assertFalse(navi.isFinishing());
        // The other six steps finish by 10 s in total, and the screen then closes on its own.
        idle(6000);
        assertTrue(navi.isFinishing());
    }

    @Test
    public void bookingFromListRow() throws Exception {
        // login returns the phone number. That number keys every server call below.
        String phone = login();
        // The plate is sent Base64-encoded and then URL-encoded, as the app itself does. This
        // gives the car picker exactly one plate to show.
        http(server.baseUrl() + "/appPlate/addPlate.action?telephone=" + phone + "&type=base64&plate="
                + URLEncoder.encode(Base64Util.encode("闽D54321"), "UTF-8"));
        MapActivity map = map();
        ListView list = (ListView) map.findViewById(R.id.lv_map_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // clickRow clicks the row the way the list would, so the booking screen opens through the
        // list's item-click path and not through a button.
        clickRow(list, "中山路步行街停车场");
        FragmentManager fm = started(map, FragmentManager.class);
        assertEquals("预定车位", text(fm, R.id.tv_title));
        assertEquals("中山路步行街停车场", text(fm, R.id.tv_creatorder_name));
        assertEquals("思明区中山路 0 8.00元/小时", text(fm, R.id.tv_creatorder_road) + " " + text(fm, R.id.tv_creatorder_empty)
                + " " + text(fm, R.id.tv_creatorder_money) + text(fm, R.id.tv_creatorder_money_point));

        AdapterView<?> spaces = (AdapterView<?>) fm.findViewById(R.id.gridView);
        // The laid-out child at position 1 is passed as the clicked view, with 1 as both position
        // and id.
        spaces.performItemClick(spaces.getChildAt(1), 1, 1);                 // A002
        click(fm, R.id.linear_selectcar);
        ListView cars = (ListView) fm.findViewById(R.id.lv_car);
        waitFor(() -> cars.getAdapter().getCount() == 1);
        // A fresh view from the adapter stands for the clicked row, because the car list may not
        // have laid out any children yet.
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
        idle(500);
        assertEquals("闽D54321", text(fm, R.id.tv_selectcar));

        // tv_creatorder opens the confirm dialog, which names the space picked above.
        click(fm, R.id.tv_creatorder);
        assertEquals("点击确定 A002 车位号将为您保留，并开始计费", text(fm, R.id.tv_dialog_content));
        click(fm, R.id.tv_dialog_sure);
        // Confirming places the order on the server. The idle lets the answer arrive and the
        // screen switch to the order details.
        idle(500);
        assertEquals("订单详情", text(fm, R.id.tv_title));
        click(fm, R.id.tv_lock_down);
        assertEquals("请在您的车辆到达车位前降锁，以免他人占用。", text(fm, R.id.tv_dialog_content));
        click(fm, R.id.tv_dialog_sure);
        // Just over a second of idle covers the lock going down before its state text is read.
        idle(1100);
        assertEquals("车位已降锁", text(fm, R.id.tv_lock_state));
        assertEquals(View.GONE, fm.findViewById(R.id.tv_lock_down).getVisibility());
    }

    @Test
    public void offlineMapsDownloadAndDelete() {
        // Opens the settings fragment directly, with the same extra that the drawer would use.
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), FragmentManager.class)
                .putExtra("select_fragment", "UserSettingFragment");
        FragmentManager fm = Robolectric.buildActivity(FragmentManager.class, settings).setup().get();
        click(fm, R.id.tv_outline);
        // The offline-map screen is given time to load its city list and downloaded list before
        // the tabs are used.
        idle(400);
        click(fm, R.id.tv_cityList);
        View selected = fm.findViewById(R.id.tv_cityList);
        // The selected tab stands out from the orange bar that it lies on.
        assertNotEquals(((ColorDrawable) ((View) selected.getParent().getParent()).getBackground()).getColor(),
                ((GradientDrawable) selected.getBackground()).getColor().getDefaultColor());
        ExpandableListView cities = (ExpandableListView) fm.findViewById(R.id.expandedLv);
        assertEquals("浙江省 福建省", cities.getExpandableListAdapter().getGroup(0) + " " + cities.getExpandableListAdapter().getGroup(1));
        // Both groups are expanded so that city rows are laid out and can be found by their text.
        cities.expandGroup(0);
        cities.expandGroup(1);
        idle(10);
        assertNotNull(withText(cities, "厦门市"));
        assertEquals("地图 : 38.00MB", text(row(cities, "杭州市"), R.id.tv_map_length));
        row(cities, "杭州市").findViewById(R.id.im_map_dowm).performClick();
        assertEquals("开始下载!", toast());
        // The download advances on a timer: half is shown after 1500 ms and all of it after 3000
        // ms.
        idle(1500);
        assertEquals("正在下载 : 50%", text(row(cities, "杭州市"), R.id.tv_map_length));
        idle(1500);
        assertEquals("下载完成 : 100%", text(row(cities, "杭州市"), R.id.tv_map_length));

        click(fm, R.id.tv_loadManager);
        ListView downloaded = (ListView) fm.findViewById(R.id.lv_downloaded);
        idle(10);
        // In the downloaded list, the same button id deletes the map.
        row(downloaded, "杭州市").findViewById(R.id.im_map_dowm).performClick();
        idle(10);
        assertEquals("杭州市离线地图删除成功!", toast());
        // Deleting the only downloaded map empties the list and shows the empty-state text.
        assertEquals(0, downloaded.getAdapter().getCount());
        assertEquals(View.VISIBLE, fm.findViewById(R.id.tv_non_downloaded).getVisibility());
    }

    /** The removal reports once the screen is gone (a phone turned, say, as the user taps delete). */
    @Test
    public void offlineMapRemovedAsTheScreenGoes() {
        // Reads the SharedPreferences file that the offline-map code stores its entries in.
        SharedPreferences maps = RuntimeEnvironment.getApplication().getSharedPreferences("stub_offline_maps", 0);
        // Marks the map as downloaded before the screen starts. commit writes synchronously, so
        // the entry is present when the screen reads it.
        maps.edit().putBoolean("杭州市", true).commit();
        ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentManager.class).putExtra("select_fragment", "UserSettingFragment")).setup();
        click(c.get(), R.id.tv_outline);
        idle(400);
        row((ListView) c.get().findViewById(R.id.lv_downloaded), "杭州市").findViewById(R.id.im_map_dowm).performClick();
        // The screen is taken down through pause, stop and destroy before any idle. The removal's
        // result therefore arrives only after the activity is destroyed.
        c.pause().stop().destroy();
        idle(10);
        // The entry must still be removed, even though no screen is left to report it.
        assertFalse(maps.contains("杭州市"));
    }

    /** Red for no free space, blue for one to five, green for more. */
    @Test
    public void markerColourFollowsFreeSpaces() throws Exception {
        MapActivity map = mapFromHome(24.391, 118.127);
        click(map, R.id.im_right);
        // The redraw adds markers in the same order as the list's rows. The loop below relies on
        // that order to pair each row with its marker.
        click(map, R.id.im_map_price_and_space); // redraws the five car parks of the city search as markers
        List<String> colours = markers(map.findViewById(R.id.map));
        ListView list = (ListView) map.findViewById(R.id.lv_map_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < colours.size(); i++) {
            // Row i is built fresh from the adapter and paired with marker i, giving entries like
            // name=colour.
            shown.add(text(list.getAdapter().getView(i, null, list), R.id.tv_window_space) + "=" + colours.get(i));
        }
        assertEquals(5, shown.size());
        assertTrue(shown.toString(), shown.contains("中山路步行街停车场=red"));      // 0 free
        assertTrue(shown.toString(), shown.contains("湖滨东路地下停车场=blue"));     // 4 free
        assertTrue(shown.toString(), shown.contains("软件园二期停车场=green"));      // 12 free
    }

    /** The radius list searches around the map centre with the picked distance (the last one without bound), the refresh with 2000 m, the road list by road name. */
    @Test
    public void listFiltersSearchByDistanceOrRoad() throws Exception {
        MapActivity map = mapFromHome(26.065, 119.306); // in 福州市, 1.0 km from 五一广场, 5.2 km from 福州火车站
        ListView list = (ListView) map.findViewById(R.id.lv_map_list);
        // Only the two car parks of this city lie near the position, so the first fix's searches
        // list two rows.
        assertEquals(2, list.getAdapter().getCount());
        ListView distances = (ListView) map.findViewById(R.id.lv_distance);
        // Position 0 of the distance list is 500 m. The later clicks pick positions 2 and 4 of the
        // same list.
        assertEquals("500m", text(distances.getAdapter().getView(0, null, distances), R.id.tv_show));

        click(map, R.id.tv_map_distance);
        assertEquals(View.VISIBLE, map.findViewById(R.id.linear_distance).getVisibility());
        // Picking a distance closes the panel and runs one radius search.
        answered(1, () -> distances.performItemClick(null, 2, 2));      // 2000 m
        assertEquals(View.GONE, map.findViewById(R.id.linear_distance).getVisibility());
        assertEquals("[五一广场停车场]", names(list));
        click(map, R.id.tv_map_distance);
        // With no result, the list keeps its previous rows and only the toast reports the empty
        // search.
        answered(1, () -> distances.performItemClick(null, 0, 0));      // 500 m: none, the list stays
        assertEquals(NONE_FOUND, toast());
        assertEquals("[五一广场停车场]", names(list));
        click(map, R.id.tv_map_distance);
        answered(1, () -> distances.performItemClick(null, 4, 4));      // the last: everywhere
        // The last choice carries no distance bound, so all seven car parks come back.
        assertEquals(7, list.getAdapter().getCount());

        click(map, R.id.tv_map_district);
        ListView districts = (ListView) map.findViewById(R.id.lv_district);
        ListView roads = (ListView) map.findViewById(R.id.lv_road);
        // Picking a district fills the road list without a search. Only picking a road below sends
        // one.
        districts.performItemClick(null, 0, 0);                          // 思明区
        assertEquals("观日路", text(roads.getAdapter().getView(0, null, roads), R.id.tv_show));
        answered(1, () -> roads.performItemClick(null, 0, 0));
        assertEquals("[软件园二期停车场]", names(list));

        click(map, R.id.im_right);
        // im_last is clicked on the map layout, and its search brings back the same single row
        // that the 2000 m search found.
        answered(1, () -> click(map, R.id.im_last));
        assertEquals("[五一广场停车场]", names(list));
    }

    /** The map's first search is still unanswered when the user looks at name search, comes back and leaves: the late answer is dropped. */
    @Test
    public void searchAnsweredAfterLeavingTheMap() throws Exception {
        login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("cityName", "厦门市");
        AtomicInteger answers = new AtomicInteger();
        // Holding the server's monitor here keeps the map's search unanswered while both screens
        // are built and destroyed inside the block.
        synchronized (server) {
            ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, i).setup();
            idle(100);
            // The listener is added to the map's own queue after the map has started. It counts
            // every finished request, whatever the URL.
            VolleyUtils.getRequestQueue(map.get()).addRequestFinishedListener(r -> answers.incrementAndGet());
            click(map.get(), R.id.tv_space_search);
            // The name-search screen is built from the intent the click started, then paused,
            // stopped and destroyed straight away.
            Robolectric.buildActivity(FragmentManager.class, shadowOf(map.get()).getNextStartedActivity()).setup().pause().stop().destroy();
            map.pause().stop().destroy();
        }
        // Passes once two requests have finished on that queue after the block is left. Handling
        // them must not fail even though both screens are gone.
        waitFor(() -> answers.get() == 2);
    }

    /** Before the camera first stops the map sends a 0,0 centre: the nearby search then centres on the phone. */
    @Test
    public void searchFromAnUnsetCentreUsesThePhonesPosition() throws Exception {
        login();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Arguments 0, 0 are the unset centre and 3000 the radius. The last two are the phone's
        // position, and the expected distances are measured from them.
        assertEquals("[中山路步行街停车场 2.72, 厦门火车站停车场 2.9]", near(InterfaceManager.requestSpaceForDistance(app, 0, 0, 3000, 24.4798, 118.0894)));
    }

    // ------------------------------------------------------------------ helpers

    private static String near(String url) throws Exception {
        // Fetches the URL and turns each returned car park into its name followed by its distance,
        // for a short comparable string.
        List<String> out = new ArrayList<>();
        for (Model_ParkSpace.SpaceInfo s : GsonUtils.parseJSON(http(url), Model_ParkSpace.class).getObj()) {
            out.add(s.getParkingName() + " " + s.getDistance());
        }
        return out.toString();
    }

    /** The colours of the markers that the map draws, in the order they were added. */
    private static List<String> markers(View mapView) {
        // A fresh Robolectric canvas records a text description of every draw call, including the
        // names of the bitmaps drawn.
        Canvas c = new Canvas();
        mapView.draw(c);
        // Every marker drawable named map_marker_ followed by a colour adds one entry, in draw
        // order.
        Matcher m = Pattern.compile("map_marker_(\\w+)").matcher(shadowOf(c).getDescription());
        List<String> out = new ArrayList<>();
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /**
     * Sets the system properties that the positioning code is expected to read. restore clears
     * them after each test.
     */
    private static void place(double lat, double lng) {
        System.setProperty("stub.location.lat", String.valueOf(lat));
        System.setProperty("stub.location.lng", String.valueOf(lng));
    }

    /** MapActivity as the home's spaces tile starts it, at the stand-in's position. */
    private static MapActivity map() {
        // The cityName extra must be given, as the home tile gives it. Without it the map has no
        // city for its city search.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("cityName", "厦门市");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, i).setup().get();
        // The idle gives the map's first searches time to be sent and answered before the caller
        // inspects it.
        idle(100);
        return map;
    }

    /** Home at that position, then its spaces tile; returns once both searches of the first fix are answered. */
    private static MapActivity mapFromHome(double lat, double lng) throws Exception {
        place(lat, lng);
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home starts the location service itself. The test waits for that intent, then creates
        // and starts the service by hand, because Robolectric does not run it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Robolectric.buildService(LocationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        // The wallet text holding 50 shows that home has finished loading the user after login.
        waitFor(() -> text(home, R.id.tv_main_wallet).contains("50"));
        click(home, R.id.ll_parkspace);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The map must be opened with the city name that home shows.
        assertEquals(text(home, R.id.tv_main_cityName), next.getStringExtra("cityName"));
        MapActivity[] map = new MapActivity[1];
        // The array is used because a lambda cannot assign a local. The two answers are the first
        // fix's radius search and its city search.
        answered(2, () -> map[0] = Robolectric.buildActivity(MapActivity.class, next).setup().get());
        return map[0];
    }

    /** Runs the action, then waits until n car-park searches have been answered and handled. */
    private static void answered(int n, Runnable action) {
        // Counts only requests whose URL contains /parking/, so other requests on the shared queue
        // do not end the wait early.
        AtomicInteger done = new AtomicInteger();
        RequestQueue q = VolleyUtils.getRequestQueue(RuntimeEnvironment.getApplication());
        RequestQueue.RequestFinishedListener<Object> l = r -> {
            if (r.getUrl().contains("/parking/")) done.incrementAndGet();
        };
        // The listener is added before the action runs, so an answer that arrives at once is still
        // counted.
        q.addRequestFinishedListener(l);
        try {
            action.run();
            waitFor(() -> done.get() >= n);
        } finally {
            // Removed in finally, so a listener from one call never counts the requests of a later
            // call or test.
            q.removeRequestFinishedListener(l);
        }
    }

    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // Fails if the next started activity is of another class or if none was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume, as the system would after the
        // intent.
        T a = Robolectric.buildActivity(cls, next).setup().get();
        idle(100);
        return a;
    }

    private static String names(ListView list) {
        List<String> out = new ArrayList<>();
        // Builds each row from the adapter with no convert view, so every item is read, including
        // items not laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.tv_window_space));
        }
        return out.toString();
    }

    /** The row that the list shows for that name (laid out as on screen). */
    private static View row(ViewGroup list, String name) {
        // Depth-first search, so the first TextView whose whole text equals the name wins.
        TextView t = withText(list, name);
        if (t == null) throw new AssertionError(name + " not shown");
        View v = t;
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    private static void clickRow(ListView list, String name) {
        View row = row(list, name);
        // The position comes from the laid-out row and is passed as both position and id, as a tap
        // would pass them.
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, pos);
        idle(10);
    }

    private static TextView withText(View v, String s) {
        // Matches only the whole text, not a part of it. A TextView is checked before any children
        // it has.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String allText(View v) {
        // Each TextView gives its text followed by a newline, so a pattern can find one line among
        // all the window's texts.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(allText(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // Every stroke starts 20 px from the top, at the horizontal centre, so the whole drag
        // distance stays inside the view.
        float x = v.getWidth() / 2f, y = 20;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each 1/10 of dy further on. For dy = 300 they go 30, 60, …
            // 300 px below the start.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // The release comes 120 ms after the press, at the end point, 20 ms after the last move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Press and release 50 ms apart at the same point make a tap, not a drag. The idle then
        // lets the tap's work run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }
}
