package com.solririo.utils;

import com.iflytek.cloud.RecognizerListener;

/**
 * Recognition callbacks that VoiceMapActivity hands to MyApplication.listeneVoice.
 */
public interface RecognizeListener extends RecognizerListener {
}
