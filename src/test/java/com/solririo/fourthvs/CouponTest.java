/*
 * End-to-end tests of the parking-coupon screens. Each test logs in and drives FragmentManager
 * activities that host the coupon, exchange, invite and my-code fragments against the test server.
 * Results are checked on screen, and also on the server through tickets(), because an on-screen
 * reload can race the teardown of a screen. Some tests hold the server's monitor while a screen is
 * opened and closed. Afterwards they make a request and run the looper, so the late answer meets a
 * destroyed screen.
 */
package com.solririo.fourthvs;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solririo.fourthvs.wxapi.Wxshare;
import com.solririo.fragment.UserConpousFragment;
import com.solririo.fragment.UserInviteFragment;
import com.solririo.test.AppTest;
import com.zf.myzxing.CaptureActivity;
import com.zf.myzxing.CaptureActivityTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static com.solririo.fourthvs.PayOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-17: coupons (list, scan, exchange, rules), invite and share for a coupon, my QR code. */
public class CouponTest extends AppTest {

    @Test
    public void couponsRulesScanAndExchange() throws Exception {
        String phone = login();
        FragmentManager fm = screen("UserParkingTicketFragment");
        // A fresh user has no coupons, so the test waits for the empty view before tapping
        // anything.
        waitFor(() -> fm.findViewById(R.id.linear_no_ticket).getVisibility() == View.VISIBLE);
        click(fm, R.id.tv_instruction);
        assertTrue(fm.findViewById(R.id.layout_use_role).isShown());
        assertTrue(FirstRunTest.containsText(fm.findViewById(R.id.layout_use_role), "自动抵扣"));
        click(fm, R.id.tv_know);
        assertEquals(View.GONE, fm.findViewById(R.id.layout_use_role).getVisibility());

        // The camera permission is granted before the scan button is tapped, because the next line
        // expects an activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(fm, R.id.im_right);
        ShadowActivity.IntentForResult scan = shadowOf(fm).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        Camera camera = Camera.open();
        // Feeds one preview frame, built by CaptureActivityTest.frame at the camera's preview
        // size. A successful decode finishes the capture activity, which the next assertion
        // checks.
        capture.onPreviewFrame(CaptureActivityTest.frame("PAYSCAN5", camera.getParameters().getPreviewSize()), camera);
        assertTrue(capture.isFinishing());
        // Robolectric does not carry results between activities, so the capture result is handed
        // back to the coupon screen by hand. The added coupon then shows its toast.
        expectToast("停车券添加成功", () -> shadowOf(fm).receiveResult(scan.intent,
                shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent()));
        ListView list = (ListView) fm.findViewById(R.id.lv_ticket);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5", text(list.getChildAt(0), R.id.tv_ticket_money));
        assertEquals("有效期：2099-12-31", text(list.getChildAt(0), R.id.tv_ticket_time));

        click(fm, R.id.tv_ticket_exchange);
        ((EditText) fm.findViewById(R.id.ed_exchange)).setText("PAYEXCH10");
        expectToast("停车券添加成功!", () -> click(fm, R.id.tv_exchange));
        // Back on the list; its reload races BaseFragment.onDestroy's cancel of the activity's
        // requests (after the exit animation), so the server's holding is checked.
        idle(500);
        assertTrue(fm.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserConpousFragment);
        // Two coupons in all: one from the scan and one from the exchange.
        assertEquals(2, tickets(phone));
    }

    @Test
    public void anInvalidOrUsedCouponCodeGivesItsMessage() throws Exception {
        String p = login();
        FragmentManager fm = screen("UserParkingTicketFragment");
        waitFor(() -> fm.findViewById(R.id.linear_no_ticket).getVisibility() == View.VISIBLE);
        click(fm, R.id.im_right);
        ShadowActivity.IntentForResult scan = shadowOf(fm).getNextStartedActivityForResult();
        // The result code is 0 (RESULT_CANCELED), yet the expected toast shows that the screen
        // still reads the msg extra and checks the code with the server.
        expectToast("无效或已使用的停车券", () -> shadowOf(fm).receiveResult(scan.intent, 0, new Intent().putExtra("msg", "TKOLD2019")));

        // Adds the code to this user on the server first, so that exchanging it below is refused
        // with the already-used message.
        http(server.baseUrl() + "/ticket/add.action?telephone=" + p + "&ticketCode=PAYUSED20");
        click(fm, R.id.tv_ticket_exchange);
        ((EditText) fm.findViewById(R.id.ed_exchange)).setText("PAYUSED20");
        expectToast("该停车券已使用!", () -> click(fm, R.id.tv_exchange));
        // A refused exchange keeps the user on the exchange view.
        assertNotNull(fm.findViewById(R.id.ed_exchange));
    }

    /** Coupons used up since the last load leave the list on the next visit. */
    @Test
    public void couponsUsedUpSinceTheLastLoadLeaveTheList() throws Exception {
        String p = login();
        bind(p, "闽D88888");
        // With a plate bound and the share coupon granted on the server, the user starts with
        // exactly one coupon.
        http(server.baseUrl() + "/ticket/addShare.action?telephone=" + p);
        ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", "UserParkingTicketFragment")).setup();
        FragmentManager fm = c.get();
        ListView list = (ListView) fm.findViewById(R.id.lv_ticket);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Paying at the car park uses the coupon on the server, and the next assertion confirms
        // zero left. The list on screen still shows the old coupon.
        payOnServer(p, "厦门火车站停车场");
        assertEquals(0, tickets(p));
        // Pause then resume stands for the user coming back. The screen has to reload and then
        // show its empty view.
        c.pause().resume();
        waitFor(() -> fm.findViewById(R.id.linear_no_ticket).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Coupons left, after a look at the exchange, while their list is unanswered: the late list finds no screen. */
    @Test
    public void couponsLeftBeforeTheirListArrives() throws Exception {
        String p = login();
        http(server.baseUrl() + "/ticket/addShare.action?telephone=" + p);
        // While the server's monitor is held, the coupon list stays unanswered as the screen is
        // opened, the exchange is visited and the screen is destroyed.
        synchronized (server) {
            ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class, new Intent(
                    RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", "UserParkingTicketFragment")).setup();
            FragmentManager fm = c.get();
            click(fm, R.id.tv_ticket_exchange);
            idle(500);
            click(fm, R.id.im_back);
            idle(500);
            // Backing out of the exchange shows the coupon screen's title again.
            assertEquals("停车券", text(fm, R.id.tv_title));
            click(fm, R.id.im_back);
            c.pause().stop().destroy();
        }
        // Outside the block the server answers again. This request and the settle give the late
        // list time to reach the destroyed screen; the test passes if nothing fails.
        tickets(p);
        HomeBase.settle(500);
    }

    @Test
    public void inviteShareThroughWeChatGrantsTheShareCoupon() throws Exception {
        String p = login();
        // The chat app now appears installed, so sharing starts its activity instead of showing
        // the not-installed toast.
        installWeChat();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", "UserParkingTicketFragment");
        ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class, i).setup();
        FragmentManager fm = c.get();
        waitFor(() -> fm.findViewById(R.id.linear_no_ticket).getVisibility() == View.VISIBLE);
        click(fm, R.id.tv_getTicket);
        assertEquals("邀请好友", text(fm, R.id.tv_title));
        click(fm, R.id.im_share);
        Intent sent = shadowOf(fm).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(UserInviteFragment.content));
        // Clears earlier toasts, so waitForToast below sees only the toast shown on return from
        // sharing.
        ShadowToast.reset();
        // Leaving for the share and coming back is modelled by pause, stop, restart and resume.
        // Returning is what shows the success dialog and grants the coupon.
        c.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, fm.findViewById(R.id.layout_charge_dialog).getVisibility());
        assertEquals("恭喜您，分享成功！", text(fm, R.id.tv_go_charge));
        waitForToast("分享成功,已为您添加分享停车券~");
        assertEquals(1, tickets(p));
        click(fm, R.id.tv_recharg_sure);
        assertEquals(View.GONE, fm.findViewById(R.id.layout_charge_dialog).getVisibility());
    }

    @Test
    public void theShareCouponIsGrantedOnceAndNeedsWeChat() throws Exception {
        String p = login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", "UserInviteFragment");
        ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class, i).setup();
        FragmentManager fm = c.get();
        expectToast("您尚未安装微信客户端！", () -> click(fm, R.id.im_share));
        // Calls the share directly while the app is missing, so the share is refused. The resume
        // that follows must not show the success dialog.
        Wxshare.getInstance().share(fm, 1, "邀请好友", ""); // refused by WeChat, which is not installed
        c.pause().resume();
        assertEquals(View.GONE, fm.findViewById(R.id.layout_charge_dialog).getVisibility());

        installWeChat();
        click(fm, R.id.im_share);
        // The first successful share grants the coupon when the user comes back.
        expectToast("分享成功,已为您添加分享停车券~", () -> c.pause().resume());
        click(fm, R.id.tv_recharg_sure);
        click(fm, R.id.im_share);
        ShadowToast.reset();
        c.pause().resume();
        assertEquals(View.VISIBLE, fm.findViewById(R.id.layout_charge_dialog).getVisibility());
        // A second share after the dialog is closed: the dialog still shows, but twenty rounds of
        // 50 ms sleep and 50 ms of looper time, about a second, give any late grant time to
        // arrive. Then the test checks that there is no toast and still one coupon.
        for (int k = 0; k < 20; k++) {
            Thread.sleep(50);
            idle(50);
        }
        assertNull(toast());
        assertEquals(1, tickets(p));
    }

    @Test
    public void myQrCodeFromTheDrawer() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.lv);
        // Drawer position 2 opens my QR code, as the extra checked below confirms.
        drawer.performItemClick(drawer, 2, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("UserMyCodeFragment", next.getStringExtra("select_fragment"));
        FragmentManager fm = Robolectric.buildActivity(FragmentManager.class, next).setup().get();
        assertEquals("我的二维码", text(fm, R.id.tv_title));
        assertTrue(fm.findViewById(R.id.mycode).isShown());
        click(fm, R.id.im_back);
        assertTrue(fm.isFinishing());
    }

    /**
     * Counts the phone's coupons on the server. The reply must have an obj key, or get throws. A
     * JSONArray gives its length, and any other value, such as JSON null, counts as 0. Other tests
     * in the package use this too.
     */
    static int tickets(String phone) throws Exception {
        Object obj = new JSONObject(http(server.baseUrl() + "/ticket/getList.action?telephone=" + phone)).get("obj");
        return obj instanceof org.json.JSONArray ? ((org.json.JSONArray) obj).length() : 0;
    }

}
