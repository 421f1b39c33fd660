/*
 * Checks JsonTokenUtil against real server answers fetched through Reply, against the same bodies
 * with a flag changed, and against bodies that are not JSON objects at all.
 */
package com.solririo.utils;

import android.content.Context;

import com.solririo.cons.InterfaceManager;
import com.solririo.test.AppTest;
import com.solririo.test.Reply;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** The screens read obj and attributes of the server's answers through these helpers. */
public class JsonTokenUtilTest extends AppTest {

    @Test
    public void readsAPartOnlyFromASuccess() throws Exception {
        login();
        Context c = RuntimeEnvironment.getApplication();
        String balance = Reply.string(InterfaceManager.requestBalance(c)).body;
        assertTrue(JsonTokenUtil.isSuccess(balance));
        // A new user starts with 50 in money and no pay password set.
        assertEquals(50, JsonTokenUtil.getJsonObject(balance, "obj").getDouble("money"), 0.001);
        assertFalse(JsonTokenUtil.getJsonObject(balance, "obj").getBoolean("payPwdSet"));
        // obj is an object here, so reading it as an array yields null instead of throwing.
        assertNull(JsonTokenUtil.getJsonArray(balance, "obj"));
        // A new user's car list comes back with obj as an empty array.
        assertEquals(0, JsonTokenUtil.getJsonArray(Reply.string(InterfaceManager.requestMyCarList(c)).body, "obj").length());

        // The same body with only its success flag flipped, after which obj is withheld.
        String failed = balance.replace("\"success\":true", "\"success\":false");
        assertFalse(JsonTokenUtil.isSuccess(failed));
        assertNull(JsonTokenUtil.getJsonObject(failed, "obj"));
    }

    @Test
    public void anAnswerThatIsNoObjectIsNoSuccess() {
        // The unique query string keeps Volley from merging this request with another test's
        // request for the same image.
        String image = Reply.string(server.baseUrl() + "/static/banner/1.png?for=" + newPhone()).body;
        assertFalse(JsonTokenUtil.isSuccess(image));
        // A JSON array is not a success, even when a message is given to match.
        assertFalse(JsonTokenUtil.isSuccess("[]", "获取成功"));
        assertNull(JsonTokenUtil.getJsonObject(image, "obj"));
        assertNull(JsonTokenUtil.getJsonArray("[]", "obj"));
    }
}
