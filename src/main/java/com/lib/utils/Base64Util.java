package com.lib.utils;

import android.util.Base64;

public class Base64Util {
    /**
     * Uses the platform charset; NO_WRAP keeps the output on one line, as a URL needs.
     */
    public  static String encode(String str){
        return Base64.encodeToString(str.getBytes(),Base64.NO_WRAP);
    }
}
