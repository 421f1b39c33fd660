/*
 * Detects the runtime once, when the class is initialized, by probing for marker classes in a
 * fixed order. get then returns that cached label.
 */
package com.lib.utils;

import android.os.Build;

/**
 * 获取平台
 */
class PlatformUtil {

    static String get() {
        return PLATFORM;
    }

    /**
     * Computed at class load, so get never repeats the probes.
     */
    private static final String PLATFORM = findPlatform();

    /**
     * ref以下类, 如果有则判定为android平台
     * android.os.Build
     */
    private static String findPlatform() {
        try {
            Class.forName("android.os.Build");
            // The Build class alone is not taken as proof; a zero SDK_INT falls through to the
            // Java 8 check.
            if (Build.VERSION.SDK_INT != 0) {
                return "Android";
            }
        } catch (ClassNotFoundException ignored) {
        }
        try {
            Class.forName("java.util.Optional");
            return "Java8";
        } catch (ClassNotFoundException ignored) {
        }
        try {
            Class.forName("org.robovm.apple.foundation.NSObject");
            return "IOS";
        } catch (ClassNotFoundException ignored) {
        }
        return "平台";
    }
}
