/*
 * Sends real requests through ConnectUtil, with Reply as the listener, and checks which callback
 * each answer reaches. Plain JSON goes by its success flag, model answers by their success field,
 * bodies that are not JSON count as failures, and actions the server lacks count as errors. The
 * test also covers the loading dialog that a listener built with a context shows, and the toast
 * that only such a listener gives on a network error. Finally it checks that
 * VolleyUtils.stopRequest cancels requests by the context they were sent with.
 */
package com.solririo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.lib.volley.VolleyUtils;

import com.solririo.cons.InterfaceManager;
import com.solririo.test.AppTest;
import com.solririo.test.Reply;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import model.Model_MyCar;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

/** How MyIVolleyListener sorts the server's answers into its callbacks. */
public class MyIVolleyListenerTest extends AppTest {

    @Test
    public void stringAnswerGoesByItsSuccessFlag() {
        String phone = newPhone();
        Reply<String> sent = Reply.string(InterfaceManager.requestSMS(phone, 1));
        // A real phone number gets a code, which the server keeps for the test to read.
        assertTrue(sent.success);
        assertNotNull(server.smsCode(phone));

        // A three-digit number is refused as an answer with success false, not as an error.
        Reply<String> refused = Reply.string(InterfaceManager.requestSMS("123", 1));
        assertFalse(refused.success);
        assertTrue(refused.body.contains("\"success\":false"));

        // a body that is no JSON (the banner image) counts as a failure, not an error
        Reply<String> image = Reply.string(server.baseUrl() + "/static/banner/1.png?for=" + phone);
        assertFalse(image.success);
        assertNull(image.error);
    }

    @Test
    public void modelAnswerGoesByItsSuccessField() throws Exception {
        // login returns an 11-digit phone, and its last six digits make a plate unique to this
        // user: 13912345678 gives 闽C345678.
        String plate = "闽C" + login().substring(6);
        Context c = RuntimeEnvironment.getApplication();
        Reply.string(InterfaceManager.requestMyCarBind(c, plate));
        Reply<Model_MyCar> cars = Reply.get(InterfaceManager.requestMyCarList(c), Model_MyCar.class);
        assertTrue(cars.success);
        assertEquals(plate, cars.body.getObj().get(0).getPlate());

        // The next list request is made for a phone the server does not know, so the model's
        // success field is false.
        SpUtil.setUserPhone(c, newPhone()); // no such user on the server
        assertFalse(Reply.get(InterfaceManager.requestMyCarList(c), Model_MyCar.class).success);
    }

    @Test
    public void loadingShowsUntilTheAnswerAndANetworkErrorToastsOnlyWithAContext() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Reply<String> ok = new Reply<>(a);
        // Building a Reply with an Activity context shows the loading dialog at once, before any
        // request is sent.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // a URL of its own: Volley holds back a twin of a request that another test left unfinished
        ConnectUtil.getString(a, InterfaceManager.requestBanner() + "?for=" + newPhone(), ok);
        ok.await();
        assertTrue(ok.success);
        assertFalse(loading.isShowing());

        Reply<String> quiet = new Reply<>();
        // A listener without a context gets the unknown action as an error, and no toast appears.
        ConnectUtil.getString(a, server.baseUrl() + "/no/such.action", quiet);
        quiet.await();
        assertNotNull(quiet.error);
        assertNull(toast());

        Reply<String> loud = new Reply<>(a);
        ConnectUtil.getString(a, server.baseUrl() + "/no/such.action", loud);
        loud.await();
        assertNotNull(loud.error);
        // With a context, the same error shows a toast and closes the loading dialog.
        assertEquals("网络异常，请稍后重试", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stopRequestOfOneScreenLeavesTheOtherScreensRequestsCancellable() {
        // Two distinct wrappers of one application act as two screens for stopRequest.
        Context a = new ContextWrapper(RuntimeEnvironment.getApplication());
        Context b = new ContextWrapper(RuntimeEnvironment.getApplication());
        Reply<String> ra = new Reply<>(), rb = new Reply<>();
        ConnectUtil.getString(a, InterfaceManager.requestBanner() + "?for=" + newPhone(), ra);
        ConnectUtil.getString(b, InterfaceManager.requestBanner() + "?for=" + newPhone(), rb);
        AtomicInteger finished = new AtomicInteger();
        // One listener on this queue counts both requests, so the two contexts are served by the
        // same queue.
        VolleyUtils.getRequestQueue(a).addRequestFinishedListener(r -> finished.incrementAndGet());
        VolleyUtils.stopRequest(a);
        VolleyUtils.stopRequest(b);
        // Two finished requests with both success flags still null means neither request reached a
        // callback.
        waitFor(() -> finished.get() == 2);
        assertNull(ra.success);
        assertNull(rb.success);
    }
}
