/*
 * Base listener for the app's requests. When built with a context it shows the loading dialog, and
 * it closes that dialog when a reply or error arrives. Replies are sorted by their success flag
 * into onSuccessTrue or onSuccessFalse. Errors show a failure message only when a context was
 * given, and are always logged.
 */
package com.solririo.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.lib.volley.IVolleyListener;

import model.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加了对异步请求数据是否有效解析，并在请求时有异步加载框对界面进行动画效果处理
 * 增加了友好提示
 */

public abstract class MyIVolleyListener<D> implements IVolleyListener<D> {

    private Context context;

    /**
     * 用来对接口初始化进行异步框处理
     */
    public MyIVolleyListener(Context context) {
        // Dismissing first closes any loading dialog left by an earlier request, since LoadingView
        // keeps only one.
        this.context = context;
        if (context != null) {
            LoadingView.dismiss();
            LoadingView.show(context, 0, null);
        }
    }

    /**
     * No context means no dialog and no failure message, though the response and error handlers
     * still call LoadingView.dismiss and so close any dialog another listener opened.
     */
    public MyIVolleyListener() {
    }

    /**
     * 只被成功回调调用
     */
    @Override
    public void onResponse(D t) {
        LoadingView.dismiss();
        // A reply that is neither a String nor a BaseMode reaches neither callback and is only
        // logged.
        if (t instanceof String) {
            if (isSuccess((String) t)) {
                //返回String类型
                onSuccessTrue(t);
            } else {
                onSuccessFalse(t);
            }
        } else if (t instanceof BaseMode) {
            BaseMode baseMode = (BaseMode) t;
            //判断模型中是否返回 success： true
            if (baseMode.isSuccess()) {
                onSuccessTrue(t);
            } else {
                onSuccessFalse(t);
            }
        } else {
            //接口使用时都需要继承自BaseMode
            Log.e("MyIVolleyListener", "onResponse--请将model继承至BaseModel，并设置返回值");
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LoadingView.dismiss();
        if (context != null) {
            T.fail(context, "网络异常，请稍后重试");
        }
        L.e("onErrorResponse = " + volleyError.getMessage() + "    NetworkTimeMs = " + volleyError.getNetworkTimeMs());
    }

    /**
     * A missing key, a non-boolean value or text that is not a JSON object all give false:
     * {"success":true} gives true, {"msg":"ok"} gives false.
     */
    private boolean isSuccess(String s) {
        boolean bJsonSuccess = true;
        try {
            JSONObject jsonObject = new JSONObject(s);
            bJsonSuccess = jsonObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
            bJsonSuccess = false;
        }
        return bJsonSuccess;
    }
}
