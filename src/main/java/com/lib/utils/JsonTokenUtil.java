package com.lib.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/***********************************

 用于获取包含对象{}的Json

 ***********************************/
public class JsonTokenUtil {

    /**
     * 为了方便判断结果
     * @param json
     * @param checkmsg
     * @return
     *
     * 直接传入获取的json数据,验证信息= "msg"中的数据
     */

    public static boolean isSuccess(String json,String checkmsg){

        // This stays false on malformed JSON, on a top-level value that is not an object, on a
        // missing "msg" or "success" key, or on a mismatch.
        boolean b = false;
        try {

            // The input must be a JSON object at the top level. Only its first value is read.
            JSONTokener jk = new JSONTokener(json);

            JSONObject Json = (JSONObject)jk.nextValue();

            String msg = Json.getString("msg");

            boolean success = Json.getBoolean("success");

            // TextUtils.equals treats two nulls as equal, but getString never returns null here.
            // For example, {"msg":"ok","success":true} with checkmsg "ok" gives true.
            if(TextUtils.equals(checkmsg,msg)){

                if(success){

                    b = true;
                }
            }

        }catch (JSONException | ClassCastException e){
            e.printStackTrace();
        }

        return b;
    }

    /**
     * 直接传入需返回的对象名
     * @param json
     * @param checkmsg
     * @param objectName
     * @return
     */

    public static JSONObject getJsonObject(String json, String checkmsg, String objectName){

        // This stays null unless msg matches, success is true, and objectName names an object.
        JSONObject result = null;

        try {


            JSONTokener jk = new JSONTokener(json);

            JSONObject Json = (JSONObject)jk.nextValue();


            String msg = Json.getString("msg");

            boolean success = Json.getBoolean("success");

            if(TextUtils.equals(checkmsg,msg)){

                if(success){

                    result = Json.getJSONObject(objectName);
                }
            }

        }catch (JSONException | ClassCastException e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 直接传入获取的json数据,与验证信息= "msg"中的数据
     * @param json
     * @param checkmsg
     * @param arrayname
     * @return
     */

    public static JSONArray getJsonArray(String json,String checkmsg,String arrayname){

        // This stays null unless msg matches, success is true, and arrayname names an array.
        JSONArray result = null;

        try {


            JSONTokener jk = new JSONTokener(json);

            JSONObject Json = (JSONObject)jk.nextValue();

            String msg = Json.getString("msg");

            boolean success = Json.getBoolean("success");

            if(TextUtils.equals(checkmsg,msg)){

                if(success){

                    // This throws JSONException if the key is missing or not an array, which
                    // leaves result null.
                    result = Json.getJSONArray(arrayname);
                }
            }

        }catch (JSONException | ClassCastException e){
            e.printStackTrace();
        }

        return result;
    }



}
