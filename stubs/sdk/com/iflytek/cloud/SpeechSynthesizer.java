// Stand-in for the iFlytek speech synthesizer (no audio here): speaking a text reports its start and then its completion on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInit(0);
                }
            }
        });
        return synthesizer;
    }

    /** Parameters only tune the real engine; the stand-in has none to tune. */
    public void setParameter(String key, String value) {
    }

    /** A new text cuts off the one still being spoken. */
    public void startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onCompleted(null);
                }
            }
        });
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        stopSpeaking();
    }
}
