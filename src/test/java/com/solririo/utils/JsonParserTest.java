package com.solririo.utils;

import com.solririo.fourthvs.VoiceMapActivity;
import com.solririo.test.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class JsonParserTest extends AppTest {

    @After
    public void restoreVoice() {
        System.clearProperty("stub.voice.text");
    }

    /** The voice screen searches for the text that JsonParser reads out of the recognizer's result, and names it when nothing matches. */
    @Test
    public void heardTextIsWhatTheVoiceScreenSearches() throws Exception {
        login();
        System.setProperty("stub.voice.text", "无名之地");
        Robolectric.buildActivity(VoiceMapActivity.class).setup();
        waitForToast("暂无 无名之地 的停车场信息！");
    }
}
