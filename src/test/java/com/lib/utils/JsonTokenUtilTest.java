package com.lib.utils;

import com.solririo.cons.InterfaceManager;
import com.solririo.test.AppTest;
import com.solririo.test.Reply;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.*;

/** The home banner reads its image list with the msg-checking helper. */
public class JsonTokenUtilTest extends AppTest {

    @Test
    public void partIsReadOnlyWithTheExpectedMsgAndSuccess() throws Exception {
        // a URL of its own: Volley holds back a twin of a request that another test left unfinished
        String banner = Reply.string(InterfaceManager.requestBanner() + "?for=" + newPhone()).body;
        JSONArray urls = JsonTokenUtil.getJsonArray(banner, "获取成功", "obj");
        assertEquals(3, urls.length());
        assertTrue(urls.getString(0).startsWith(server.baseUrl()));
        assertTrue(JsonTokenUtil.isSuccess(banner, "获取成功"));
        assertNull(JsonTokenUtil.getJsonObject(banner, "获取成功", "obj"));

        assertNull(JsonTokenUtil.getJsonArray(banner, "成功", "obj"));
        assertFalse(JsonTokenUtil.isSuccess(banner, "成功"));
        String failed = banner.replace("\"success\":true", "\"success\":false");
        assertNull(JsonTokenUtil.getJsonArray(failed, "获取成功", "obj"));
        assertFalse(JsonTokenUtil.isSuccess(failed, "获取成功"));
    }
}
