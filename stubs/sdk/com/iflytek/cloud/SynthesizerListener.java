// Stand-in for the iFlytek speech SDK's synthesis listener.
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onCompleted(SpeechError error);
}
