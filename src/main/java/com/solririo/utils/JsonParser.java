package com.solririo.utils;

import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the text out of an iFlytek recognition result: {"ws":[{"cw":[{"w":"..."}]}]}. */
public class JsonParser {

    /**
     * Joins the first candidate word of every word slot. The text is also shown in textView when
     * one is given, appended to its text or replacing it.
     */
    public static String printResult(TextView textView, RecognizerResult results, boolean append) {
        String text = parseIatResult(results.getResultString());
        if (textView != null) {
            if (append) {
                textView.append(text);
            } else {
                textView.setText(text);
            }
        }
        return text;
    }

    private static String parseIatResult(String json) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    sb.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (JSONException e) {
            L.e("JsonParser: " + e.getMessage());
        }
        return sb.toString();
    }
}
