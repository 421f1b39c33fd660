package com.solririo.cons;

import android.content.Context;

import com.lib.utils.Base64Util;
import com.solririo.test.AppTest;
import com.solririo.test.Reply;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import model.Model_UserInfoModify;

import static org.junit.Assert.*;

/** Base64Util's text goes into the query as it is, its '+' and closing line break unescaped. */
public class InterfaceManagerTest extends AppTest {

    @Test
    public void base64ParametersReachTheServerAsTyped() throws Exception {
        login();
        Context c = RuntimeEnvironment.getApplication();
        String nick = "韩梅梅在厦禾路";
        String sent = Base64Util.encode(nick);
        assertTrue(sent.contains("+") && sent.endsWith("\n"));
        Reply<Model_UserInfoModify> r = Reply.get(InterfaceManager.requestUserNickName(c, nick), Model_UserInfoModify.class);
        assertEquals(nick, r.body.getObj().getNickname());
    }
}
