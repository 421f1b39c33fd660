package com.solririo.fourthvs.alipay;

/** Standard Base64 (with '=' padding) on one line, with no line breaks. */
public final class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
