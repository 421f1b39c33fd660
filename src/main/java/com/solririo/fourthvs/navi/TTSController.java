/*
 * Keeps one lazily created instance holding the application context. Calls must go init(), then
 * startSpeaking(), then playText(); until both have run, playText is silent. destroy() stops and
 * releases the synthesizer and clears the instance, so the next getInstance builds a new one that
 * needs init() again.
 */
package com.solririo.fourthvs.navi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechSynthesizer;

/**
 * Speaks navigation prompts through the iFlytek synthesizer. One shared instance: init() creates the
 * synthesizer, playText() speaks only after startSpeaking(), destroy() releases it and drops the instance.
 */
public class TTSController {
    private static TTSController instance;
    private final Context context;
    private SpeechSynthesizer mSpeechSynthesizer;
    private boolean isSpeaking;

    private TTSController(Context context) {
        // The application context lets the instance outlive the activity passed in without holding
        // it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads never create two instances; only the first caller's context is
     * kept.
     */
    public static synchronized TTSController getInstance(Activity activity) {
        if (instance == null) {
            instance = new TTSController(activity);
        }
        return instance;
    }

    public void init() {
        if (mSpeechSynthesizer == null) {
            mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(context, null);
        }
    }

    public void startSpeaking() {
        isSpeaking = true;
    }

    public void playText(String text) {
        if (isSpeaking && mSpeechSynthesizer != null && !TextUtils.isEmpty(text)) {
            // Each call starts a new utterance with no progress listener; empty or null text is
            // skipped.
            mSpeechSynthesizer.startSpeaking(text, null);
        }
    }

    public void destroy() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stopSpeaking();
            mSpeechSynthesizer.destroy();
            mSpeechSynthesizer = null;
        }
        isSpeaking = false;
        // Uses the same class lock as getInstance so clearing and creating the instance do not
        // overlap.
        synchronized (TTSController.class) {
            instance = null;
        }
    }
}
