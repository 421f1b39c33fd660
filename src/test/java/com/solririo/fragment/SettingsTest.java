/*
 * Drives the settings screens through Robolectric against the replacement server. Each test logs a
 * fresh user in and opens the settings activity, either from the home drawer or directly with its
 * fragment tag. It then clicks and types through the views and checks titles, toasts and started
 * intents. Pay-password results are read back from the server over plain HTTP, so a test passes
 * only if the app's requests really changed the server's state. Every click is followed by looper
 * time before a title or toast is read.
 */
package com.solririo.fragment;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.solririo.fourthvs.FragmentManager;
import com.solririo.fourthvs.HomeBase;
import com.solririo.fourthvs.MainActivity;
import com.solririo.fourthvs.R;
import com.solririo.utils.SpUtil;
import com.solririo.utils.UserPhotoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21–24 and 26: settings from the drawer, call service, about us, feedback, pay password, log out. */
public class SettingsTest extends HomeBase {
    /**
     * Robolectric's application for this test, used to build intents and to find where the user
     * photo is stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Taps the drawer list at position 3 with id 3, the row the first test shows leads to the
     * settings title; follow then returns the activity that the tap started, as a FragmentManager.
     */
    private FragmentManager fromDrawer(MainActivity home) {
        ((ListView) home.findViewById(R.id.lv)).performItemClick(null, 3, 3);
        return follow(home, FragmentManager.class);
    }

    /** The settings screen, started with the tag the drawer passes. */
    private FragmentManager settings() {
        // Starts the activity directly with the select_fragment extra set, so tests that are not
        // about the drawer skip the home screen.
        return start(FragmentManager.class, new Intent(app, FragmentManager.class).putExtra("select_fragment", "UserSettingFragment"));
    }

    private void open(FragmentManager fm, int row, String title) {
        // The 500 ms of looper time lets the click's fragment change and any posted work finish
        // before the title is compared; the same helper is used for going back, as with im_back.
        click(fm, row);
        idle(500);
        assertEquals(title, text(fm, R.id.tv_title));
    }

    private static void setPwdOnServer(String phone, String pwd) throws Exception {
        // Sets the pay password straight on the server, so a test can start from a user who
        // already has one without going through the screens.
        http(server.baseUrl() + "/appUser/updatePayPwd.action?telephone=" + phone + "&payPwd=" + pwd);
    }

    private static boolean pwdIs(String phone, String pwd) throws Exception {
        // True only if the reply contains the literal text "success":true; any other reply,
        // including one spaced differently around the colon, counts as false.
        return http(server.baseUrl() + "/appUser/payPwdValidate.action?telephone=" + phone + "&payPwd=" + pwd).contains("\"success\":true");
    }

    @Test
    public void drawerOpensSettingsThatCallsService() throws Exception {
        login();
        FragmentManager fm = fromDrawer(startHome());
        // The drawer row leads to the settings title; the contact row then opens a dialog that
        // shows the service number with a dash.
        assertEquals("设置", text(fm, R.id.tv_title));
        click(fm, R.id.linear_contact);
        assertEquals("0100-5550100", text(fm, R.id.layout_dialog_title));
        click(fm, R.id.tv_call_sure);
        // Robolectric records the started activity instead of dialling; its tel: URI carries the
        // digits without the dash, and the dialog is hidden afterwards.
        Intent call = shadowOf(fm).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:01005550100"), call.getData());
        assertEquals(View.GONE, fm.findViewById(R.id.layout_dialog).getVisibility());
    }

    @Test
    public void aboutUsOpensAndGoesBack() throws Exception {
        login();
        FragmentManager fm = settings();
        // The ids belong to the settings layout whatever their names say: tv_forget_password opens
        // the about-us page, and im_back returns to settings.
        open(fm, R.id.tv_forget_password, "关于我们");
        open(fm, R.id.im_back, "设置");
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        login();
        FragmentManager fm = settings();
        open(fm, R.id.tv_modify_password, "用户反馈");
        // Sending with an empty box must be refused with a toast while the feedback title stays.
        click(fm, R.id.tv_right);
        waitForToast("请输入反馈内容!");
        assertEquals("用户反馈", text(fm, R.id.tv_title));
        type(fm, R.id.ed_feedBack, "付款后希望能收到短信通知，也希望月卡到期前三天能提醒我续费");
        click(fm, R.id.tv_right);
        waitForToast("提交成功!");
        // After the success toast the screen returns by itself; half a second of looper time lets
        // that happen before the title is read.
        idle(500);
        assertEquals("设置", text(fm, R.id.tv_title));
    }

    @Test
    public void payPasswordIsSetWhenNoneThenModifiedAfterOldOneIsVerified() throws Exception {
        String phone = login();
        FragmentManager fm = settings();
        open(fm, R.id.tv_security, "账户安全");
        // The set-password panel appears only after the server's answer has come in, so the test
        // waits for it rather than checking at once.
        waitFor(() -> fm.findViewById(R.id.layout_pwdSet).isShown());
        type(fm, R.id.roundInputView, "123456");
        // After the first six digits the panel asks for them again; the second entry must match
        // before tv_sure can save.
        assertEquals("再次输入支付密码", text(fm, R.id.tv_passwordtitle));
        type(fm, R.id.roundInputView, "123456");
        click(fm, R.id.tv_sure);
        waitForToast("支付密码设置成功!");
        assertFalse(fm.findViewById(R.id.layout_pwdSet).isShown());
        // Checked on the server, not on the screen.
        assertTrue(pwdIs(phone, "123456"));

        open(fm, R.id.tv_modify_password, "修改支付密码");
        // The first entry on the modify page verifies the old password; only after the answer does
        // the title switch to the set-new prompt, hence the wait.
        type(fm, R.id.ed_password, "123456");
        waitFor(() -> text(fm, R.id.tv_modify_title).equals("请设置示例应用支付密码，用于支付验证"));
        type(fm, R.id.ed_password, "012345");
        assertEquals("请再次输入以确认", text(fm, R.id.tv_modify_title));
        // A second matching entry of the new password, then finish; the server must now accept
        // 012345.
        type(fm, R.id.ed_password, "012345");
        click(fm, R.id.tv_modify_finish);
        waitForToast("修改成功!");
        assertTrue(pwdIs(phone, "012345"));
    }

    @Test
    public void payPasswordPanelOnlyWhenNoneSetAndTwoEntriesMustMatch() throws Exception {
        String phone = login();
        FragmentManager fm = settings();
        open(fm, R.id.tv_security, "账户安全");
        waitFor(() -> fm.findViewById(R.id.layout_pwdSet).isShown());
        type(fm, R.id.roundInputView, "123456");
        // A second entry that differs from the first.
        type(fm, R.id.roundInputView, "111111");
        click(fm, R.id.tv_sure);
        waitForToast("您输入的两次支付密码不一致!");
        // The mismatch keeps the panel open, and the server still has no password.
        assertTrue(fm.findViewById(R.id.layout_pwdSet).isShown());
        assertFalse(pwdIs(phone, "123456"));

        // A second login switches the app's stored phone to another fresh user, who gets a
        // password on the server before the screen opens.
        String other = login();
        setPwdOnServer(other, "123456");
        FragmentManager again = settings();
        open(again, R.id.tv_security, "账户安全");
        settle(1000);
        // With a password already set, the panel must stay hidden once the screen's answers have
        // been let in.
        assertFalse(again.findViewById(R.id.layout_pwdSet).isShown());
    }

    @Test
    public void modifyRefusesWrongOldPassword() throws Exception {
        String phone = login();
        setPwdOnServer(phone, "123456");
        FragmentManager fm = settings();
        open(fm, R.id.tv_security, "账户安全");
        open(fm, R.id.tv_modify_password, "修改支付密码");
        // A wrong old password is refused with a toast; the title goes back to the verify prompt,
        // and the server keeps 123456.
        type(fm, R.id.ed_password, "000000");
        waitForToast("验证失败，请重新输入!");
        assertEquals("请输入支付密码，以验证身份", text(fm, R.id.tv_modify_title));
        assertTrue(pwdIs(phone, "123456"));
    }

    /**
     * The user leaves with id while the answer to the steps' request is on its way: on a phone the exit animation gives
     * it time to arrive; here the exit is at once, so the tap comes as the held answer reaches the main looper.
     */
    private static void leaveAsAnswerArrives(FragmentManager fm, int id, Runnable steps) throws InterruptedException {
        // The steps run while this thread holds the server object's monitor, and it is released
        // before the wait below.
        synchronized (server) {
            steps.run();
        }
        // Polls every 10 ms, for at most 200 rounds (about 2 s), while the main looper has nothing
        // queued; the click follows at once, even if nothing arrived in that time.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        click(fm, id);
    }

    @Test
    public void securityLeftAsItsAnswerArrives() throws Exception {
        login();
        FragmentManager fm = settings();
        // Opening security sends its request, and the back tap lands as the answer comes in; the
        // settings title must remain.
        leaveAsAnswerArrives(fm, R.id.im_back, () -> open(fm, R.id.tv_security, "账户安全"));
        assertEquals("设置", text(fm, R.id.tv_title));
    }

    private FragmentManager resetWithCode(String phone, boolean right) throws Exception {
        // Both runs start from a known password, so the wrong-code run can show that it is
        // unchanged.
        setPwdOnServer(phone, "123456");
        FragmentManager fm = settings();
        open(fm, R.id.tv_security, "账户安全");
        open(fm, R.id.tv_forget_password, "身份验证");
        // The verification page fills in the logged-in phone itself.
        assertEquals(phone, text(fm, R.id.ed_phone));
        click(fm, R.id.tv_getSms);
        waitForToast("验证码获取成功！");
        // The code is read from the server's record of sent codes, as the user would read it from
        // the SMS.
        String code = server.smsCode(phone);
        // For the wrong case the code is shifted by one and kept at six digits: 123456 becomes
        // 123457 and 999999 wraps to 000000, so it never equals the real code.
        type(fm, R.id.ed_sms, right ? code : String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        open(fm, R.id.tv_next, "设置支付密码");
        type(fm, R.id.ed_password, "246810");
        type(fm, R.id.ed_password, "246810");
        // The finish button is visible once two matching entries are in; the outcome of the click
        // is left to the caller.
        assertEquals(View.VISIBLE, fm.findViewById(R.id.tv_modify_finish).getVisibility());
        click(fm, R.id.tv_modify_finish);
        return fm;
    }

    @Test
    public void payPasswordIsResetWithSmsCode() throws Exception {
        String phone = login();
        resetWithCode(phone, true);
        waitForToast("修改成功!");
        assertTrue(pwdIs(phone, "246810"));
    }

    @Test
    public void resetRefusesWrongSmsCode() throws Exception {
        String phone = login();
        FragmentManager fm = resetWithCode(phone, false);
        // The wrong code fails at the final submit, the page keeps its set-password title, and the
        // old password still holds on the server.
        waitForToast("修改失败!");
        assertEquals("设置支付密码", text(fm, R.id.tv_title));
        assertTrue(pwdIs(phone, "123456"));
    }

    @Test
    public void logOutClearsPrefsAndPhotoAndOpensLogin() throws Exception {
        login();
        MainActivity home = startHome();
        FragmentManager fm = fromDrawer(home);
        // Puts a file where the app keeps the user photo, creating its folder first; createNewFile
        // returning true shows that no file was there before, so its later absence shows that
        // log-out removed it.
        File photo = new File(UserPhotoUtil.getFilePath(app));
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        click(fm, R.id.linear_logout);
        assertEquals("是否退出登录?", text(fm, R.id.tv_go_charge));
        // Confirming finishes both the settings and home activities, clears the login flag and
        // starts the login fragment through the select_fragment extra.
        click(fm, R.id.tv_recharg_sure);
        assertTrue(fm.isFinishing());
        assertTrue(home.isFinishing());
        assertFalse(SpUtil.getLogin(app));
        assertFalse(photo.exists());
        assertEquals("LoginFragment", shadowOf(fm).getNextStartedActivity().getStringExtra("select_fragment"));
    }
}
