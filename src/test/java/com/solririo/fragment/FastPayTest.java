/*
 * Drives the quick-pay and long-rent screens, each opened directly as FragmentManager with a
 * select_fragment tag. The card tests log in, walk the add-card form through fill, then check the
 * on-screen bound label and the server's card record from card. One test seeds a bound card over
 * HTTP first, so it can show, replace and delete it. Two more tests check that a wrong SMS code
 * and incomplete forms leave the server with no card.
 */
package com.solririo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lee.wheel.widget.WheelView;
import com.lib.utils.Base64Util;
import com.solririo.cons.C;
import com.solririo.fourthvs.FragmentManager;
import com.solririo.fourthvs.HomeBase;
import com.solririo.fourthvs.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.*;

/**
 * Jobs 28 and 29: quick pay by credit card, long-term rental; both started by their FragmentManager tags.
 * The bound label is read after the user comes back to the screen: the answer to the request sent as a
 * popped screen uncovers it can be cancelled by that screen's onDestroy (BaseFragment cancels the activity's requests).
 */
public class FastPayTest extends HomeBase {

    /**
     * The tag goes in the "select_fragment" extra, and the screen it names is what FragmentManager
     * shows.
     */
    private FragmentManager screen(String tag) {
        return start(FragmentManager.class, new Intent(RuntimeEnvironment.getApplication(), FragmentManager.class).putExtra("select_fragment", tag));
    }

    /**
     * Taps a view and checks the title, which confirms the screen actually switched.
     */
    private void open(FragmentManager fm, int id, String title) throws InterruptedException {
        tap(fm, id);
        assertEquals(title, text(fm, R.id.tv_title));
    }

    /**
     * Raw card record from the test server; tests match substrings such as "exist":false.
     */
    private static String card(String phone) throws Exception {
        return http(server.baseUrl() + "/appCard/get.action?telephone=" + phone);
    }

    /** Fills the add-card form: bank from the list, expiry on the wheel, SMS code from the server. */
    private void fill(FragmentManager fm, String phone, int bank, String cardNo) throws InterruptedException {
        open(fm, R.id.tv_bank, "发卡银行");
        ListView banks = (ListView) fm.findViewById(R.id.lv_bank);
        // The item's position and id are both the bank index, and tv_bank must then show
        // C.BANK_NAME at that index.
        banks.performItemClick(null, bank, bank);
        idle(500);
        assertEquals(C.BANK_NAME[bank], text(fm, R.id.tv_bank));
        type(fm, R.id.ed_cardnum, cardNo);
        type(fm, R.id.ed_name, "李雷");
        type(fm, R.id.ed_id, "350203199001011234");
        click(fm, R.id.tv_getdate);
        assertEquals(View.VISIBLE, fm.findViewById(R.id.layout_wheel_credit).getVisibility());
        idle(500);
        ((WheelView) fm.findViewById(R.id.wheel_year)).setSelection(2, true);
        ((WheelView) fm.findViewById(R.id.wheel_month)).setSelection(5, true);
        idle(1000);
        click(fm, R.id.tv_date_sure);
        assertEquals(C.yearsList[2] + "/" + C.monthsList[5], text(fm, R.id.tv_getdate));
        type(fm, R.id.ed_cvv, "123");
        // The phone field is already filled with the logged-in phone number.
        assertEquals(phone, text(fm, R.id.ed_phonenum));
        click(fm, R.id.tv_getsms);
        waitForToast("验证码获取成功！");
        // The SMS code is read back from the server only after the success toast confirms that one
        // was issued.
        type(fm, R.id.ed_sms, server.smsCode(phone));
    }

    @Test
    public void creditCardIsAddedWithBankListExpiryWheelAndSmsCode() throws Exception {
        String phone = login();
        FragmentManager fm = screen("UserFastPayFragment");
        assertEquals("快捷支付", text(fm, R.id.tv_title));
        // The test waits for the bound label to load before opening the add form.
        waitFor(() -> text(fm, R.id.tv_isBind).equals("未绑定"));
        open(fm, R.id.linear_addcredit, "添加信用卡");
        fill(fm, phone, 1, "6225880112345678");
        tap(fm, R.id.tv_bindcredit);
        // After a successful bind the form closes and the quick-pay title returns.
        until(() -> text(fm, R.id.tv_title).equals("快捷支付"));
        assertEquals("信用卡添加成功!", toast());
        back(fm);
        until(() -> text(fm, R.id.tv_isBind).equals("已绑定"));
        // The record keeps only the card's last four digits: 6225880112345678 is stored as "5678".
        assertTrue(card(phone).contains("\"bankName\":\"" + C.BANK_NAME[1] + "\",\"cardNo\":\"5678\""));
    }

    @Test
    public void boundCardIsShownChangedAndDeleted() throws Exception {
        String phone = login();
        // Seeds a bound card directly: an SMS code of type 3, then an update with Base64 fields,
        // which are URL-encoded because Base64 text may hold +, / or =.
        http(server.baseUrl() + "/appUser/SmsCode.action?type=3&telephone=" + phone);
        http(server.baseUrl() + "/appCard/update.action?type=base64&telephone=" + phone + "&cardNo=6225880112345678&smsCode=" + server.smsCode(phone)
                + "&bankName=" + URLEncoder.encode(Base64Util.encode(C.BANK_NAME[0]), "UTF-8")
                + "&userName=" + URLEncoder.encode(Base64Util.encode("李雷"), "UTF-8"));
        FragmentManager fm = screen("UserFastPayFragment");
        waitFor(() -> text(fm, R.id.tv_isBind).equals("已绑定"));
        // With a card bound, the same row opens the card screen instead of the add form.
        open(fm, R.id.linear_addcredit, "信用卡");
        assertEquals(C.BANK_NAME[0], text(fm, R.id.tv_bindedBank));
        // Masked form: three groups of asterisks, then the last four digits.
        assertEquals("****  ****  ****  5678", text(fm, R.id.tv_bindedNum));

        click(fm, R.id.layout_credit_card);
        // Tapping the card shows its action panel, where option one replaces the card and option
        // two deletes it.
        assertEquals(View.VISIBLE, fm.findViewById(R.id.layout_credit_card_delect).getVisibility());
        open(fm, R.id.tv_select_dialog_one, "添加信用卡");
        fill(fm, phone, 3, "4367420098765432");
        tap(fm, R.id.tv_bindcredit);
        // After a replacement the flow returns to the card screen, which now shows the new bank
        // and digits 5432.
        until(() -> text(fm, R.id.tv_title).equals("信用卡"));
        assertEquals("信用卡添加成功!", toast());
        assertTrue(card(phone).contains("\"bankName\":\"" + C.BANK_NAME[3] + "\",\"cardNo\":\"5432\""));
        assertEquals(C.BANK_NAME[3], text(fm, R.id.tv_bindedBank));
        assertEquals("****  ****  ****  5432", text(fm, R.id.tv_bindedNum));

        click(fm, R.id.layout_credit_card);
        click(fm, R.id.tv_select_dialog_two);
        waitFor(() -> fm.findViewById(R.id.tv_warming).isShown());
        // The delete result appears in tv_warming rather than as a toast.
        assertEquals("信用卡删除成功!", text(fm, R.id.tv_warming));
        assertTrue(card(phone).contains("\"exist\":false"));
        open(fm, R.id.tv_setfinish, "快捷支付");
        back(fm);
        until(() -> text(fm, R.id.tv_isBind).equals("未绑定"));
    }

    @Test
    public void cardWithWrongSmsCodeIsRefused() throws Exception {
        String phone = login();
        FragmentManager fm = screen("UserFastPayFragment");
        open(fm, R.id.linear_addcredit, "添加信用卡");
        fill(fm, phone, 1, "6225880112345678");
        // A wrong code is the real one plus 1, wrapped at 1,000,000 and padded to six digits:
        // 123456 becomes 123457 and 999999 becomes 000000, so it never matches.
        type(fm, R.id.ed_sms, String.format("%06d", (Integer.parseInt(server.smsCode(phone)) + 1) % 1000000));
        tap(fm, R.id.tv_bindcredit);
        waitForToast("信用卡添加失败!");
        assertTrue(card(phone).contains("\"exist\":false"));
    }

    @Test
    public void addCardFormRefusesMissingFieldsBeforeSending() throws Exception {
        String phone = login();
        FragmentManager fm = screen("UserFastPayFragment");
        open(fm, R.id.linear_addcredit, "添加信用卡");
        click(fm, R.id.tv_bindcredit);
        waitForToast("请选择信用卡发卡银行!");
        open(fm, R.id.tv_bank, "发卡银行");
        ((ListView) fm.findViewById(R.id.lv_bank)).performItemClick(null, 0, 0);
        idle(500);
        type(fm, R.id.ed_cardnum, "622588011234");
        click(fm, R.id.tv_bindcredit);
        waitForToast("请输入16位信用卡卡号!");
        type(fm, R.id.ed_cardnum, "6225880112345678");
        type(fm, R.id.ed_name, "李雷");
        type(fm, R.id.ed_id, "350203199001011234");
        click(fm, R.id.tv_bindcredit);
        waitForToast("请输入信用卡有效期!");
        click(fm, R.id.tv_getdate);
        idle(500);
        // Confirming the wheel without moving it still fills in an expiry from the default
        // selection.
        click(fm, R.id.tv_date_sure);
        type(fm, R.id.ed_cvv, "123");
        click(fm, R.id.tv_bindcredit);
        waitForToast("请输入正确的验证码!");
        // After a pause, the server must still have no card, so nothing was sent.
        settle(1000);
        assertTrue(card(phone).contains("\"exist\":false"));
    }

    @Test
    public void longRentOpensItsRecordScreen() throws Exception {
        login();
        FragmentManager fm = screen("UserLongRentFragment");
        assertEquals("长租车场", text(fm, R.id.tv_title));
        assertEquals("长租记录", text(fm, R.id.tv_right));
        open(fm, R.id.tv_right, "长租记录");
        open(fm, R.id.im_back, "长租车场");
        click(fm, R.id.im_back);
        assertTrue(fm.isFinishing());
    }
}
