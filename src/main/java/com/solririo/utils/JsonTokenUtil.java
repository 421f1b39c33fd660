package com.solririo.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Json解析助手
 */
public class JsonTokenUtil {

    /**
     * 判断Json返回是否是success:true
     */
    public static boolean isSuccess(String json) {
        // Unparsable text, a top-level value that is not an object (an array, a plain-text page),
        // a missing success key or a non-boolean value all give false.
        try {
            JSONTokener jk = new JSONTokener(json);
            JSONObject obj = (JSONObject) jk.nextValue();
            boolean success = obj.getBoolean("success");
            if (success) {
                return true;
            }
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断Json返回是否是msg:checkmsg，并且success:true
     */
    public static boolean isSuccess(String json, String checkmsg) {
        // msg must be present too: a missing msg gives false even when success is true.
        try {
            JSONTokener jk = new JSONTokener(json);
            JSONObject obj = (JSONObject) jk.nextValue();
            String msg = obj.getString("msg");
            boolean success = obj.getBoolean("success");
            if (TextUtils.equals(checkmsg, msg) && success) {
                return true;
            }
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the text does not parse or is not an object, success is false, or the
     * named key is missing or not an object.
     */
    public static JSONObject getJsonObject(String json, String key) {
        JSONObject reObj = null;
        try {
            JSONTokener jk = new JSONTokener(json);
            JSONObject obj = (JSONObject) jk.nextValue();
            boolean success = obj.getBoolean("success");
            if (success) {
                reObj = obj.getJSONObject(key);
            }
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        return reObj;
    }

    /**
     * Returns null under the same conditions as getJsonObject, with the key required to hold an
     * array.
     */
    public static JSONArray getJsonArray(String json, String arrayname) {
        JSONArray reObj = null;
        try {
            JSONTokener jk = new JSONTokener(json);
            JSONObject obj = (JSONObject) jk.nextValue();
            boolean success = obj.getBoolean("success");
            if (success) {
                reObj = obj.getJSONArray(arrayname);
            }
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        return reObj;
    }
}
