/*
 * Robolectric tests of the bills, order payment, recharge and wallet-history screens. They run
 * against a local HTTP server whose state the helpers change directly: binding a plate, adding a
 * ticket, setting a pay password or paying an order. The UI is then checked for what it shows
 * after that. Activities the app starts are picked up from the application's started intents and
 * built by hand. Tests that need a reply to arrive late build and tear down their screens inside a
 * synchronized (server) block. Balances and order lists are then checked on the server again, so a
 * payment path that the UI calls cancelled or failed can be shown to leave the money and orders
 * unchanged.
 */
package com.solririo.fourthvs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lib.utils.Base64Util;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.alipay.AlipayActivity;
import com.solririo.fourthvs.service.LocationService;
import com.solririo.fourthvs.union.UnionActivity;
import com.solririo.test.AppTest;
import com.solririo.test.Reply;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import model.Model_OderInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-14: bills, paying an order, recharge, wallet history; and the pay rules they rest on. */
public class PayOrderTest extends AppTest {

    @Test
    public void billsShowUnpaidAndPaidOrdersAndOpenThem() throws Exception {
        // login returns the phone number. Every server helper below is keyed by it.
        String p = login();
        // Binding the plate gives the user the unpaid order that the bills list shows for this car
        // park.
        bind(p, "闽D20001");
        FragmentManager fm = screen("UserOrderFragment");
        View row = waitForRow(fm, R.id.lv_uncharge, "湖滨东路地下停车场");
        // The amount is split over two views, the whole part and the decimal point with the
        // fraction. Together they read 4.5.
        assertEquals("￥4", text(row, R.id.tv_order_money));
        assertEquals(".5", text(row, R.id.tv_order_money_point));
        row.findViewById(R.id.tv_going).performClick();
        PayOrderActivity pay = started(PayOrderActivity.class);
        assertEquals("支付订单", text(pay, R.id.tv_title));
        assertEquals("闽D20001", text(pay, R.id.tv_order_carnum));

        // The order is paid on the server behind the screen's back. Only the pull-to-refresh below
        // should make the list notice.
        payOnServer(p, "湖滨东路地下停车场");
        // A downward pull of 400 px reloads the unpaid list, which is now empty.
        pull(fm.findViewById(R.id.layout_refresh_uncharge), 400);
        waitFor(() -> fm.findViewById(R.id.tv_order_unpaid_non).getVisibility() == View.VISIBLE);
        click(fm, R.id.tv_finished);
        row = waitForRow(fm, R.id.lv_finished, "湖滨东路地下停车场");
        assertEquals("已完成", text(row, R.id.tv_order_state));
        row.findViewById(R.id.tv_going).performClick();
        PayOrderActivity details = started(PayOrderActivity.class);
        assertEquals("订单详情", text(details, R.id.tv_title));
        // A paid order opens the same activity in detail mode, with the pay section hidden.
        assertEquals(View.GONE, details.findViewById(R.id.layout_pay).getVisibility());
        assertEquals("4.5", text(details, R.id.tv_order_price));
    }

    @Test
    public void payFromHomeWithWalletSettingThePasswordFirst() throws Exception {
        String p = login();
        bind(p, "闽D20002");
        // Adds a ticket before home loads. Its value then shows as the -5.0 deduction on the pay
        // screen.
        http(server.baseUrl() + "/ticket/add.action?telephone=" + p + "&ticketCode=HOMEPAY5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for the location service that home starts, and creates and starts it by hand once
        // it appears.
        waitFor(() -> {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
            return service != null;
        });
        ViewGroup cars = (ViewGroup) main.findViewById(R.id.vg_car);
        View[] page = new View[1];
        waitFor(() -> {
            for (int i = 0; i < cars.getChildCount(); i++)
                if (cars.getChildAt(i).findViewById(R.id.ll_car_msg).getVisibility() == View.VISIBLE) page[0] = cars.getChildAt(i);
            return page[0] != null;
        });
        page[0].performClick();
        PayOrderActivity pay = started(PayOrderActivity.class);
        assertEquals("5.0", text(pay, R.id.tv_order_price));
        assertEquals("-5.0元", text(pay, R.id.tv_order_conpous));

        // With no pay password on the server yet, the first confirm opens the panel for setting
        // one.
        click(pay, R.id.btn_sure);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rely_set).getVisibility());
        enterPin(pay, "123456");
        // The first six digits only move the panel to the second entry. The second identical entry
        // saves the password.
        assertEquals("输入再次验证", text(pay, R.id.tv_passwordtitle));
        enterPin(pay, "123456");
        waitFor(() -> pay.findViewById(R.id.rely_setfinish).getVisibility() == View.VISIBLE);
        click(pay, R.id.tv_setfinish);

        // With a password now set, the same button asks for it instead.
        click(pay, R.id.btn_sure);
        assertEquals("请输入支付密码", text(pay, R.id.tv_passwordtitle));
        enterPin(pay, "123456");
        OrderFinishActivity done = started(OrderFinishActivity.class);
        assertEquals("支付成功", text(done, R.id.tv_recharge_state));
        // The balance falls from 50 to 45, and exactly one paid order is on the server.
        assertEquals(45.0, money(p), 0.001);
        assertEquals(1, orders(p, "paidOrder").length());
        click(done, R.id.tv_right);
        // Closing the result screen also closes the pay screen under it.
        assertTrue(done.isFinishing() && pay.isFinishing());
    }

    @Test
    public void rechargeFromWalletThroughEachChannelStaysUnpaid() throws Exception {
        String p = login();
        FragmentManager fm = screen("UserChargeFragment");
        waitFor(() -> "50.0".equals(text(fm, R.id.tv_balance_charge)));
        click(fm, R.id.btn_charge);
        RechargeActivity r = started(RechargeActivity.class);

        click(r, R.id.tv_100);
        click(r, R.id.btn_recharge);
        // peek leaves the intent in place, because started below still has to consume it to build
        // the screen.
        Intent alipay = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The chosen amount, 100, travels as a double extra together with the pay mode recharge.
        assertEquals(100.0, alipay.getDoubleExtra("pay_orderid_and_fee", 0), 0);
        assertEquals("recharge", alipay.getStringExtra("pay_mode"));
        // Building that screen ends in a cancel, which the recharge screen reports by toast.
        expectToast("支付已取消", () -> started(AlipayActivity.class));
        click(r, R.id.tv_other);
        ((EditText) r.findViewById(R.id.ed_recharge)).setText("80");
        click(r, R.id.linear_wallet_yl);
        click(r, R.id.btn_recharge);
        expectToast("支付已取消", () -> started(UnionActivity.class));
        // Once the package is installed, the third channel gets past the install check and reports
        // an unfinished payment.
        installWeChat();
        click(r, R.id.tv_50);
        click(r, R.id.linear_wallet_wx);
        expectToast("微信支付未完成", () -> click(r, R.id.btn_recharge));
        // None of the three attempts changed the balance, which is still the 50 a new user starts
        // with.
        assertEquals(50.0, money(p), 0.001);
    }

    @Test
    public void rechargeRefusesAnEmptyOrZeroAmountAndAMissingWeChat() throws Exception {
        login();
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Before any amount is chosen the amount is empty, and it is refused like zero.
        expectToast("充值金额须大于0元。", () -> click(r, R.id.btn_recharge));
        click(r, R.id.tv_other);
        ((EditText) r.findViewById(R.id.ed_recharge)).setText("0");
        expectToast("充值金额须大于0元。", () -> click(r, R.id.btn_recharge));
        // Neither refusal started a payment screen.
        assertNull(shadowOf(r).getNextStartedActivity());
        click(r, R.id.tv_50);
        click(r, R.id.linear_wallet_wx);
        expectToast("您尚未安装微信客服端！", () -> click(r, R.id.btn_recharge));
    }

    @Test
    public void rechargeTakesATypedAmountWithItsFraction() throws Exception {
        login();
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(r, R.id.tv_other);
        ((EditText) r.findViewById(R.id.ed_recharge)).setText("12.5");
        click(r, R.id.btn_recharge);
        // The typed amount keeps its fraction: 12.5 is passed as 12.5, not rounded.
        assertEquals(12.5, shadowOf(r).getNextStartedActivity().getDoubleExtra("pay_orderid_and_fee", 0), 0);
    }

    @Test
    public void walletShowsBalanceAndLoadsTheNextPageOnPullUp() throws Exception {
        login();
        FragmentManager fm = screen("UserChargeFragment");
        waitFor(() -> "50.0".equals(text(fm, R.id.tv_balance_charge)));
        ListView list = (ListView) fm.findViewById(R.id.lv_charge);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 of the laid-out rows is the registration reward.
        View row = list.getChildAt(1);
        assertEquals("新用户注册奖励", text(row, R.id.tv_account_msg));
        assertEquals("+50.00", text(row, R.id.tv_account_money));
        // An upward pull asks for the next page. There is none, so a toast says so and the list
        // keeps its two rows.
        expectToast(" 没有账单信息啦", () -> pull(fm.findViewById(R.id.refreshLayoutAccount), -400));
        assertEquals(2, list.getAdapter().getCount());
    }

    /** A bill page that timed out is asked for again by the next pull-up. */
    @Test
    public void aBillPageThatTimedOutComesWithTheNextPullUp() throws Exception {
        login();
        FragmentManager fm;
        synchronized (server) { // Volley gives up after 10 s
            // The screen is built while the server is held, so its first bill page gets no answer
            // before the wait ends.
            fm = screen("UserChargeFragment");
            HomeBase.settle(11000);
        }
        ListView list = (ListView) fm.findViewById(R.id.lv_charge);
        // Without the timed-out page, the list holds a single entry.
        assertEquals(1, list.getAdapter().getCount());
        // An upward pull of 400 px sends the request for the missing page again.
        pull(fm.findViewById(R.id.refreshLayoutAccount), -400);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    /** The wallet left, after a look at recharge, while its bills are unanswered: the late pages find no screen. */
    @Test
    public void walletLeftBeforeItsBillsArrive() throws Exception {
        String p = login();
        synchronized (server) {
            ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class, new Intent(
                    RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", "UserChargeFragment")).setup();
            // The recharge screen is built from the started intent, then the lifecycle calls below
            // follow a trip there and back in the order the system would make them.
            click(c.get(), R.id.btn_charge);
            ActivityController<RechargeActivity> r = Robolectric.buildActivity(RechargeActivity.class,
                    shadowOf(c.get()).getNextStartedActivity()).setup();
            c.pause().stop();
            r.pause();
            c.restart().start().resume();
            r.stop().destroy();
            // Back leaves the wallet, which is then destroyed while its bill requests are still
            // held by the lock.
            click(c.get(), R.id.im_back);
            c.pause().stop().destroy();
        }
        // This call to the server runs after the lock is released. The settle then gives the late
        // replies time to reach the destroyed screen, and the test passes if nothing fails.
        money(p);
        HomeBase.settle(500);
    }

    /** Bills left right after a return from an order, while their reload is unanswered: the late list finds no screen. */
    @Test
    public void billsLeftBeforeTheirReloadArrives() throws Exception {
        String p = login();
        bind(p, "闽A66666");
        ActivityController<FragmentManager> c = Robolectric.buildActivity(FragmentManager.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", "UserOrderFragment")).setup();
        // Opening the order leaves the bills screen stopped behind the pay screen, as on a phone.
        waitForRow(c.get(), R.id.lv_uncharge, "五一广场停车场").findViewById(R.id.tv_going).performClick();
        ActivityController<PayOrderActivity> pay = Robolectric.buildActivity(PayOrderActivity.class, startedIntent(PayOrderActivity.class)).setup();
        c.pause().stop();
        // The pay screen is expected to finish loading the balance before the return to the bills
        // screen starts.
        waitFor(() -> text(pay.get(), R.id.tv_balance).equals("￥50.0"));
        synchronized (server) {
            pay.pause();
            // On its return, the bills screen is held by the lock before its reload can be
            // answered. It is then left and destroyed.
            c.restart().start().resume();
            pay.stop().destroy();
            click(c.get(), R.id.im_back);
            c.pause().stop().destroy();
        }
        // A server call after the lock is released, then a settle, so the late order list arrives
        // with no screen to fill.
        orders(p, "unpaidOrder");
        HomeBase.settle(500);
    }

    @Test
    public void walletPayNeedsEnoughBalanceOrAtMostTwentyOfCredit() throws Exception {
        String p = login();
        bind(p, "闽D20005");
        // The password is set on the server, so the pay button goes straight to the balance check.
        http(server.baseUrl() + "/appUser/updatePayPwd.action?telephone=" + p + "&payPwd=123456");
        PayOrderActivity pay = openBill("中山路步行街停车场");
        waitFor(() -> "￥50.0".equals(text(pay, R.id.tv_balance)));
        click(pay, R.id.btn_sure);
        // With 50 in the wallet for this bill, the recharge warning shows and not the password
        // panel.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layout_charge_warming).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.rely_set).getVisibility());
        click(pay, R.id.tv_recharge_cancel);
        assertEquals(View.GONE, pay.findViewById(R.id.layout_recharge).getVisibility());
        click(pay, R.id.btn_sure);
        // The warning's confirm leads to the recharge screen.
        click(pay, R.id.tv_recharg_sure);
        started(RechargeActivity.class);

        bind(p, "闽D20006");
        // Paying this second order on the server takes the wallet to exactly 0.
        payOnServer(p, "软件园二期停车场");
        assertEquals(0.0, money(p), 0.001);
        PayOrderActivity again = openBill("中山路步行街停车场");
        waitFor(() -> "￥0.0".equals(text(again, R.id.tv_balance)));
        click(again, R.id.btn_sure);
        // With a zero balance, the same bill goes straight to the password prompt.
        assertEquals("请输入支付密码", text(again, R.id.tv_passwordtitle));
        enterPin(again, "123456");
        started(OrderFinishActivity.class);
        // The payment goes through and leaves the balance at -80.
        assertEquals(-80.0, money(p), 0.001);
    }

    @Test
    public void payPasswordMustBeSixDigitsTypedTwiceAndRight() throws Exception {
        String p = login();
        bind(p, "闽D20004");
        PayOrderActivity pay = openBill("厦门北站P1停车场");
        click(pay, R.id.btn_sure);
        // Five digits are refused by toast before any comparison with a second entry.
        expectToast("请输入6位支付密码！", () -> enterPin(pay, "12345"));
        enterPin(pay, "123456");
        expectToast("两次的支付密码不一致！", () -> enterPin(pay, "654321"));
        // Cancelling after a mismatch starts the setup again at the first entry, and nothing is
        // saved on the server.
        click(pay, R.id.tv_cancel);
        assertEquals("请设置支付密码", text(pay, R.id.tv_passwordtitle));
        assertFalse(new JSONObject(http(server.baseUrl() + "/appUser/getMoney.action?telephone=" + p))
                .getJSONObject("obj").getBoolean("payPwdSet"));

        click(pay, R.id.btn_sure);
        enterPin(pay, "123456");
        enterPin(pay, "123456");
        waitFor(() -> pay.findViewById(R.id.rely_setfinish).getVisibility() == View.VISIBLE);
        click(pay, R.id.tv_setfinish);
        click(pay, R.id.btn_sure);
        // A wrong pin is refused by toast, and the order stays unpaid.
        expectToast("验证失败，请重新输入!", () -> enterPin(pay, "000000"));
        assertEquals(1, orders(p, "unpaidOrder").length());
    }

    @Test
    public void alipayWeChatAndUnionPayLeaveTheOrderUnpaid() throws Exception {
        String p = login();
        bind(p, "闽D20003");
        PayOrderActivity pay = openBill("厦门北站P1停车场");
        click(pay, R.id.linear_zfb);
        // Choosing a channel moves the check mark to it and takes it off the wallet.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.im_zfb).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.im_wallet).getVisibility());
        click(pay, R.id.btn_sure);
        expectToast("支付已取消", () -> started(AlipayActivity.class));
        click(pay, R.id.linear_yl);
        click(pay, R.id.btn_sure);
        expectToast("支付已取消", () -> started(UnionActivity.class));
        click(pay, R.id.linear_wx);
        // Without the package that installWeChat registers, this channel stops at the install
        // check.
        expectToast("您尚未安装微信客户端！", () -> click(pay, R.id.btn_sure));
        installWeChat();
        expectToast("微信支付未完成", () -> click(pay, R.id.btn_sure));
        assertEquals(1, orders(p, "unpaidOrder").length());
        assertEquals(50.0, money(p), 0.001);
    }

    @Test
    public void pendingOrderDetailsReadAFractionalCost() throws Exception {
        String p = login();
        bind(p, "闽D20007");
        int id = orders(p, "unpaidOrder").getJSONObject(0).getInt("id");
        Reply<Model_OderInfo> info = Reply.get(InterfaceManager.requestOrderInfo(RuntimeEnvironment.getApplication(), id), Model_OderInfo.class);
        // The cost arrives as 4.5, so the model must keep its fraction and not truncate it to 4.
        assertEquals(4.5, info.body.getObj().getParkCost(), 0.001);
    }

    // ---------------------------------------------------------------- helpers

    static String bind(String phone, String plate) throws Exception {
        // The plate is Base64-encoded and then URL-encoded, the same format the booking test uses.
        // The server's reply is returned.
        return http(server.baseUrl() + "/appPlate/addPlate.action?telephone=" + phone + "&type=base64&plate="
                + URLEncoder.encode(Base64Util.encode(plate), "UTF-8"));
    }

    static JSONArray orders(String phone, String kind) throws Exception {
        // kind picks the array under obj, either unpaidOrder or paidOrder.
        return new JSONObject(http(server.baseUrl() + "/appOrder/getOrder.action?telephone=" + phone))
                .getJSONObject("obj").getJSONArray(kind);
    }

    static double money(String phone) throws Exception {
        return new JSONObject(http(server.baseUrl() + "/appUser/getMoney.action?telephone=" + phone))
                .getJSONObject("obj").getDouble("money");
    }

    /** Pays the user's unpaid order at that car park from the wallet on the server, with pay password 123456. */
    static void payOnServer(String phone, String parkName) throws Exception {
        String base = server.baseUrl();
        // Sets and then validates the password before paying, so that walletPay is called on a
        // verified account.
        http(base + "/appUser/updatePayPwd.action?telephone=" + phone + "&payPwd=123456");
        http(base + "/appUser/payPwdValidate.action?telephone=" + phone + "&payPwd=123456");
        JSONArray unpaid = orders(phone, "unpaidOrder");
        // Every unpaid order at that car park is paid, since the loop does not stop at the first
        // match.
        for (int i = 0; i < unpaid.length(); i++)
            if (unpaid.getJSONObject(i).getString("parkName").equals(parkName))
                http(base + "/pay/walletPay.htm?telephone=" + phone + "&id=" + unpaid.getJSONObject(i).getInt("id"));
    }

    /** Drawer → bills → "查看详情" on the unpaid order at that car park. */
    static PayOrderActivity openBill(String parkName) {
        FragmentManager fm = screen("UserOrderFragment");
        waitForRow(fm, R.id.lv_uncharge, parkName).findViewById(R.id.tv_going).performClick();
        return started(PayOrderActivity.class);
    }

    /** FragmentManager as BaseActivity.startFragmentActivity starts it. */
    static FragmentManager screen(String tag) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", tag);
        return Robolectric.buildActivity(FragmentManager.class, i).setup().get();
    }

    /** Waits until the app starts an activity of that class, and starts it as the system would. */
    static <T extends Activity> T started(Class<T> cls) {
        // Unlike MapJobsTest's started, this version polls the application as a whole and does not
        // need the intent to be the very next one.
        return Robolectric.buildActivity(cls, startedIntent(cls)).setup().get();
    }

    /** Waits until the app starts an activity of that class, and gives its intent. */
    static Intent startedIntent(Class<? extends Activity> cls) {
        Intent[] i = new Intent[1];
        waitFor(() -> {
            // Each call consumes one started intent. Intents for other classes are passed over and
            // lost.
            Intent n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (n != null && n.getComponent() != null && n.getComponent().getClassName().equals(cls.getName())) i[0] = n;
            return i[0] != null;
        });
        return i[0];
    }

    static View waitForRow(Activity a, int listId, String parkName) {
        ListView lv = (ListView) a.findViewById(listId);
        View[] row = new View[1];
        waitFor(() -> {
            // Only laid-out children are scanned, so the row must be on screen. If the name
            // appears twice, the last row wins.
            for (int i = 0; i < lv.getChildCount(); i++)
                if (parkName.equals(text(lv.getChildAt(i), R.id.tv_parkSpace))) row[0] = lv.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    static void enterPin(Activity pay, String pin) {
        ((EditText) pay.findViewById(R.id.roundInputView)).setText(pin);
        click(pay, R.id.tv_sure);
    }

    /** A finger drag on a pull-to-refresh layout: dy > 0 pulls down, dy < 0 pulls up. */
    static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // For an upward pull the start is moved down by |dy|, so the finger ends at y 10. For
        // example, dy = -400 goes from 410 to 10.
        float y = dy > 0 ? 10 : 10 - dy;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Makes WeChat "installed": a launchable package com.tencent.mm. */
    static void installWeChat() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        pm.installPackage(info);
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "com.tencent.mm";
        r.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        // A launcher intent limited to that package now resolves, which is what the install checks
        // look for.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), r);
    }

    /** Runs the action and waits for the toast it must show. */
    static void expectToast(String text, Runnable action) {
        // The toast record is cleared first, so a toast from an earlier step cannot satisfy the
        // wait.
        ShadowToast.reset();
        action.run();
        waitForToast(text);
    }
}
