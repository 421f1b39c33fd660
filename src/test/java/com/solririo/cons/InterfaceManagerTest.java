/*
 * Logs in, sends a long nickname through InterfaceManager.requestUserNickName and reads the
 * server's Reply as Model_UserInfoModify. It then compares the stored nickname with the typed one.
 */
package com.solririo.cons;

import android.content.Context;

import com.lib.utils.Base64Util;
import com.solririo.test.AppTest;
import com.solririo.test.Reply;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import model.Model_UserInfoModify;

import static org.junit.Assert.*;

/** Base64Util's text goes into the query as it is, its '+' unescaped, and on one line however long. */
public class InterfaceManagerTest extends AppTest {

    @Test
    public void base64ParametersReachTheServerAsTyped() throws Exception {
        login();
        Context c = RuntimeEnvironment.getApplication();
        String nick = "韩梅梅在厦禾路和湖滨东路之间的停车场旁边开了一家小店";
        String sent = Base64Util.encode(nick);
        // Guards the input itself: the test fails if the chosen text stops producing a '+', or
        // stops running past 76 characters, the MIME line width at which some Base64 encoders
        // break lines.
        assertTrue(sent.contains("+") && sent.length() > 76 && !sent.contains("\n"));
        Reply<Model_UserInfoModify> r = Reply.get(InterfaceManager.requestUserNickName(c, nick), Model_UserInfoModify.class);
        assertEquals(nick, r.body.getObj().getNickname());
    }
}
