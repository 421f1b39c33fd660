// Stand-in for the iFlytek speech SDK's recognizer (no microphone or speech service here): each listening hears the text of the system property stub.voice.text (default 软件园) and delivers it on the main thread as a final JSON result; an empty text is reported as error 10118 (nothing heard).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class SpeechRecognizer {
    private static final int NO_SPEECH = 10118;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInit(0);
                }
            }
        });
        return recognizer;
    }

    /** Parameters only tune the real engine; the stand-in has none to tune. */
    public void setParameter(String key, String value) {
    }

    public void startListening(final RecognizerListener listener) {
        cancel();
        final String text = System.getProperty("stub.voice.text", "软件园");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                if (text.isEmpty()) {
                    listener.onError(new SpeechError(NO_SPEECH));
                } else {
                    listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":"
                            + JSONObject.quote(text) + "}]}]}"), true);
                }
            }
        });
    }

    /** The stand-in has already heard everything, so the pending result still arrives. */
    public void stopListening() {
    }

    /** Drops a pending result. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
    }
}
