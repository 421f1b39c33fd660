package com.solririo.utils;

import com.iflytek.cloud.SynthesizerListener;

/**
 * Synthesis callbacks that VoiceMapActivity hands to MyApplication.speakVoice.
 */
public interface SpeakListener extends SynthesizerListener {
}
