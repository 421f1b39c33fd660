package com.lib.utils;

import android.util.Base64;

public class Base64Util {
    /**
     * Uses the platform charset; DEFAULT wraps output lines and ends with a newline.
     */
    public  static String encode(String str){
        return Base64.encodeToString(str.getBytes(),Base64.DEFAULT);
    }
}
