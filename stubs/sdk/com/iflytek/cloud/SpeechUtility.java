// Stand-in for the iFlytek speech SDK's engine setup (no speech service here, so there is nothing to set up).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static void createUtility(Context context, String params) {
    }
}
