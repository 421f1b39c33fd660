/*
 * Asks the replacement server's rules through the app's InterfaceManager URLs, Reply and models.
 * The rules cover login codes, the plate limit, coupon codes, wallet payment, and the radius of
 * the nearby search. Each test logs in a fresh user, so no state leaks between tests. The helpers
 * build plates from the user's phone and insert finished parking orders straight into the server's
 * lists under the server's monitor.
 */
package parkserver;

import android.content.Context;

import com.lib.utils.GsonUtils;
import com.solririo.cons.InterfaceManager;
import com.solririo.test.AppTest;
import com.solririo.test.Reply;
import com.solririo.utils.JsonTokenUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.Model_Login;
import model.Model_MyCar;
import model.Model_ParkSpace;
import model.Model_Ticket;

import static org.junit.Assert.*;

/**
 * The replacement server's rules, asked through the app's own request code and models. Orders and
 * coupon codes are put into the server's state directly, as the car park's gate and the data file would.
 */
public class ServerRulesTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginTakesTheRightSmsCodeOnce() {
        String phone = newPhone();
        assertTrue(Reply.string(InterfaceManager.requestSMS(phone, InterfaceManager.SMS_MODEL_LOGIN)).success);
        String code = server.smsCode(phone);
        // The real code shifted by one, and kept at six digits, is refused.
        assertFalse(login(phone, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000)).success);
        Reply<Model_Login> first = login(phone, code);
        assertTrue(first.success);
        // The first successful login of a number registers it; the same code cannot be used twice,
        // and a fresh code for a known number logs in.
        assertEquals("register", first.body.getAttributes().getType());
        assertFalse(login(phone, code).success);

        Reply.string(InterfaceManager.requestSMS(phone, InterfaceManager.SMS_MODEL_LOGIN));
        assertEquals("login", login(phone, server.smsCode(phone)).body.getAttributes().getType());
    }

    @Test
    public void aFourthPlateIsRefused() throws Exception {
        String phone = login();
        // Three plates bind, and a fourth is refused.
        for (char c : "ABC".toCharArray()) assertTrue(bind(plate(phone, c)));
        assertFalse(bind(plate(phone, 'D')));
        List<Model_MyCar.MyCars> cars = Reply.get(InterfaceManager.requestMyCarList(app()), Model_MyCar.class).body.getObj();
        assertEquals(3, cars.size());
        // The list keeps bind order, with C last; deleting B frees a slot for D.
        assertEquals(plate(phone, 'C'), cars.get(2).getPlate());

        assertTrue(Reply.string(InterfaceManager.requestMyCarDelete(app(), plate(phone, 'B'))).success);
        assertTrue(bind(plate(phone, 'D')));
    }

    @Test
    public void aCouponCodeIsGoodOnce() throws Exception {
        // TKRULE plus the last four digits of a fresh phone gives a code that no other test adds.
        String code = "TKRULE" + newPhone().substring(7);
        // Server state is changed under its own monitor, as park does below.
        synchronized (server) {
            server.codes.put(code, new ParkServer.Ticket(15, "2099-12-31"));
        }
        login();
        Reply<String> first = Reply.string(InterfaceManager.requestParkTicketAdd(app(), code));
        assertTrue(first.success);
        assertEquals(15, GsonUtils.parseJSON(first.body, Model_Ticket.class).getObj().get(0).getTicketMoney());
        // The same user cannot add the code twice, and another freshly logged-in user cannot add
        // it either.
        assertFalse(Reply.string(InterfaceManager.requestParkTicketAdd(app(), code)).success);
        login();
        assertFalse(Reply.string(InterfaceManager.requestParkTicketAdd(app(), code)).success);
    }

    @Test
    public void walletPaysOnlyAfterTheRightPinAndWithEnoughMoney() throws Exception {
        String phone = login();
        String plate = plate(phone, 'P');
        assertTrue(bind(plate));
        // By the comment, 30 minutes cost 5.0 and 11 hours cost 55.0 at 5.0 an hour, so half an
        // hour is billed as a whole hour; only the cheap order fits within the new user's 50.0.
        int cheap = park(plate, 30), dear = park(plate, 11 * 60); // 5.0 and 55.0; a new user has 50.0
        assertTrue(Reply.string(InterfaceManager.requestPwdSet(app(), "246810")).success);

        // A wrong pin is refused, and paying without a verified pin fails.
        assertFalse(Reply.string(InterfaceManager.requestPwdSetVerify(app(), "246811")).success);
        assertFalse(pay(cheap).success);
        assertTrue(Reply.string(InterfaceManager.requestPwdSetVerify(app(), "246810")).success);
        // The dear order fails for want of money even after verification, and the balance stays at
        // 50.
        assertFalse(pay(dear).success);
        assertEquals(50, JsonTokenUtil.getJsonObject(Reply.string(InterfaceManager.requestBalance(app())).body, "obj").getDouble("money"), 0.001);

        assertTrue(Reply.string(InterfaceManager.requestPwdSetVerify(app(), "246810")).success);
        Reply<String> paid = pay(cheap);
        assertTrue(paid.success);
        // 45 is 50 minus the cheap order's 5.0.
        assertEquals(45, JsonTokenUtil.getJsonObject(paid.body, "obj").getDouble("userMoney"), 0.001);
    }

    @Test
    public void nearbySearchKeepsToTheRadius() throws Exception {
        login();
        double lat = 24.4905, lng = 118.1843; // 软件园二期停车场
        // The same point is passed for both coordinate pairs of the request.
        Model_ParkSpace near = nearby(lat, lng, 1000);
        assertEquals(1, near.getAttributes().getAmount());
        assertEquals("软件园二期停车场", near.getObj().get(0).getParkingName());

        Model_ParkSpace wide = nearby(lat, lng, 8000);
        // Eight kilometres take in three car parks, in the order given by names; each distance is
        // compared with 8, so it comes in kilometres.
        assertEquals(3, wide.getAttributes().getAmount());
        String[] names = {"软件园二期停车场", "湖滨东路地下停车场", "厦门火车站停车场"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], wide.getObj().get(i).getParkingName());
            assertTrue(wide.getObj().get(i).getDistance() <= 8);
        }
    }

    private static Reply<Model_Login> login(String phone, String code) {
        return Reply.get(InterfaceManager.requestLogin(phone, "", code), Model_Login.class);
    }

    private static String plate(String phone, char letter) {
        // For example, phone 13912345678 with letter C gives 琼C45678.
        return "琼" + letter + phone.substring(phone.length() - 5);
    }

    private static boolean bind(String plate) {
        return Reply.string(InterfaceManager.requestMyCarBind(app(), plate)).success;
    }

    private static Reply<String> pay(int order) {
        return Reply.string(InterfaceManager.requestOrderPayForWallet(app(), order));
    }

    private static Model_ParkSpace nearby(double lat, double lng, int metres) {
        return Reply.get(InterfaceManager.requestSpaceForDistance(app(), lat, lng, metres, lat, lng), Model_ParkSpace.class).body;
    }

    /** A car of this plate stayed that many minutes at car park 1 (5.0 an hour) and has left unpaid. */
    private static int park(String plate, int minutes) {
        synchronized (server) {
            ParkServer.Order o = new ParkServer.Order();
            // The order's id is the server's counter advanced by one.
            o.id = ++server.seq;
            o.plate = plate;
            o.park = server.park(1);
            o.leave = System.currentTimeMillis();
            // The stay ends now and began that many minutes earlier, scaled by ParkServer.MIN.
            o.start = o.leave - minutes * ParkServer.MIN;
            server.orders.add(o);
            return o.id;
        }
    }
}
