package com.solririo.app;

import android.app.NotificationManager;
import android.content.Context;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Every push is shown; only one telling of a car entering or leaving a car park reaches the home screen's listener. */
    @Test
    public void pushCallbackShowsEachPushAndPassesOnEntriesAndExits() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(XGPushManager.deliver(app, "闽D12345成功进入软件园二期停车场", "no listener yet"));
        List<String> told = new ArrayList<>();
        app.setXgHasNewMessageListener((XGNotifaction n) -> told.add(n.getTitle()));

        XGPushManager.deliver(app, "系统通知", "欢迎使用");
        XGPushManager.deliver(app, "闽D12345成功进入软件园二期停车场", "入场 10:00");
        XGPushManager.deliver(app, "闽D12345成功离开软件园二期停车场", "停车费 5元");
        assertEquals(List.of("闽D12345成功进入软件园二期停车场", "闽D12345成功离开软件园二期停车场"), told);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(4, shadowOf(nm).getAllNotifications().size());
    }
}
