/*
 * Checks SpUtil's defaults on a fresh start and with a null context. It then sets every field and
 * shows that delete restores the defaults while the splash flag survives.
 */
package com.solririo.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SpUtilTest {

    /** A first start shows the intro and no user; log-out (delete) brings that back but keeps the intro seen. */
    @Test
    public void defaultsOnFirstStartAndAfterLogOut() {
        Context c = RuntimeEnvironment.getApplication();
        assertDefaults(c);
        assertTrue(SpUtil.isSplashVisiable(c));
        // A null context must also give the defaults rather than throw.
        assertDefaults(null);

        SpUtil.setSplashVisiable(c, false);
        SpUtil.setLogin(c, true);
        SpUtil.setUserPhone(c, "13900000000");
        SpUtil.setUserMoney(c, "12.5");
        SpUtil.setUserCoupon(c, 2);
        SpUtil.setIsFromActivity(c, false);
        SpUtil.setUserImei(c, "imei");
        SpUtil.setUserNick(c, "nick");
        // delete clears the user fields but not the splash flag set just above.
        SpUtil.delete(c);
        assertDefaults(c);
        assertFalse(SpUtil.isSplashVisiable(c));
    }

    private static void assertDefaults(Context c) {
        assertFalse(SpUtil.getLogin(c));
        assertEquals("未设置", SpUtil.getUserPhone(c));
        assertEquals("未设置", SpUtil.getUserNick(c));
        assertEquals("0.00", SpUtil.getUserMoney(c));
        assertEquals(0, SpUtil.getUserCoupon(c));
        assertEquals("", SpUtil.getUserImei(c));
        assertTrue(SpUtil.isFromActivity(c));
    }
}
