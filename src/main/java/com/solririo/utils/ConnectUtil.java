/*
 * Forwards GET and POST requests unchanged to VolleyUtils; the loading dialog comes from a
 * MyIVolleyListener created with a context, not from this class.
 */
package com.solririo.utils;

import android.content.Context;

import com.lib.volley.VolleyUtils;

import java.util.Map;

/**
 * 网络请求工具类（对当前项目做了异步请求加载框的处理）
 */

public class ConnectUtil {

    /**
     * @param context  上下文
     * @param clazz    返回gson对象
     * @param listener 回调接口
     */
    public static <T> void get(Context context, String url, Class<T> clazz, MyIVolleyListener listener) {
        VolleyUtils.get(context, url, clazz, listener);
    }

    public static <T> void getString(Context context, String url, MyIVolleyListener<String> listener) {
        // Fixing the class to String hands the listener raw text, which MyIVolleyListener checks
        // for a true success key.
        VolleyUtils.get(context, url, String.class, listener);
    }

    public static void post(Context context, String url, Map<String, String> params, MyIVolleyListener listener) {
        VolleyUtils.post(context, url, params, listener);
    }

}
