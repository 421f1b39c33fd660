/*
 * Sends GET and POST requests through one shared Volley RequestQueue and records each request with
 * the Context that issued it, so a screen can cancel its own pending requests. The queue and the
 * tracking list are static and are created lazily by the first post or get; getRequestQueue throws
 * until then. Responses and errors are passed unchanged to the caller's IVolleyListener, and
 * onSuccessTrue and onSuccessFalse are not called here.
 */
package com.lib.volley;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*****************************
 *
 * @创建目的: 用于网络请求
 *
 ****************************/

public class VolleyUtils {

    /**
     * Only static methods are used; no instances are made.
     */
    private VolleyUtils() {

    }


    /**
     * Created by init on the first post or get, then reused for every request.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Null until the first request, and null again once stopRequest empties it or clearRequestList
     * runs. Each entry keeps a reference to its Context until it is removed.
     */
    private static List<ReqCancelClass> reqLists = null;


    /**
     * Pairs a request with the Context that issued it, so stopRequest can find it.
     */
    static class ReqCancelClass {
        Context ctx;
        Request myReq;
        public ReqCancelClass(Context ctx, Request myReq) {
            this.ctx = ctx;
            this.myReq = myReq;
        }
    }

    private static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 进行post请求
     *
     * @param context  上下文
     * @param url      请求地址
     * @param params   请求参数  , Map<String, String>
     * @param listener 回调监听
     */
    public static void post(Context context, String url, final Map<String, String> params, final IVolleyListener listener) {

        // Unlike the GET path, these callbacks do not check listener for null, so post needs a
        // non-null listener.
        StringRequest myReq = new UTFStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onErrorResponse(volleyError);
                    }
                }) {
            // Volley sends this map as the form body of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        //初始化请求对象管理器
        if (mRequestQueue == null) {
            init(context);
        }

        //集合
        if (reqLists == null)
            reqLists = new ArrayList<>();

        // The entry stays in the list after the request finishes; only stopRequest or
        // clearRequestList remove it.
        reqLists.add(new ReqCancelClass(context, myReq));

        // A 10000 ms timeout, 0 retries and a backoff multiplier of 1 mean a request that times
        // out fails once, with no retry.
        myReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        0,
                        1f));

        // Only the POST path sets caching explicitly.
        myReq.setShouldCache(true);
        mRequestQueue.add(myReq);
    }


    /**
     * 进行get请求
     *
     * @param context  上下文
     * @param url      请求地址
     * @param clazz    待转化的类型, 如果为String, 会使用StringRequest进行请求, 否则使用GsonRequest
     * @param listener 回调监听
     */
    public static <T> void get(Context context, String url, Class<T> clazz, IVolleyListener listener) {

        Request myReq;

        // This reference comparison matches only exactly String.class; any other class is handed
        // to GsonRequest together with clazz.
        if (clazz == String.class)
            myReq = getStringRequest(url, listener);
        else
            myReq = getGsonRequest(url, clazz, listener);

        // 初始化请求管理器的对象
        if (mRequestQueue == null)
            init(context);

        //集合
        if (reqLists == null)
            reqLists = new ArrayList<>();

        reqLists.add(new ReqCancelClass(context, myReq));

        myReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        0,
                        1f));

        mRequestQueue.add(myReq);
    }

    @NonNull
    private static Request getStringRequest(String url, final IVolleyListener listener) {
        return new UTFStringRequest(
            Request.Method.GET,
            url,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    if (listener != null)
                        listener.onResponse(json);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null)
                        listener.onErrorResponse(error);
                }
            });
    }

    @NonNull
    private static <T> Request getGsonRequest(String url, Class<T> clazz, final IVolleyListener listener) {
        return new GsonRequest<T>(
            Request.Method.GET,
            url,
            clazz,
            new Response.Listener<T>() {
                @Override
                public void onResponse(T t) {
                    if (listener != null)
                        listener.onResponse(t);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null)
                        listener.onErrorResponse(error);
                }
            });
    }


    //取消该类未完成的网络请求
    public static void stopRequest(Context ctx) {
        if (reqLists != null) {
            if (reqLists.size() > 0) {

                for (int i = 0; i < reqLists.size(); i++) {
                    ReqCancelClass reqCancelClass = reqLists.get(i);

                    // Requests are matched to the caller with Context.equals.
                    if (ctx.equals(reqCancelClass.ctx)) {
                        reqCancelClass.myReq.cancel();
                        reqLists.remove(reqCancelClass);
                        // Removing an entry shifts the later ones down by one, so the index steps
                        // back to visit the entry now at i. With [A, A, B], both A entries are
                        // cancelled.
                        i--;
                    }
                }

            }
            //清空网络连接集合，防止内存侧漏: only once no other context's request is left in it
            if (reqLists.isEmpty())
                reqLists = null;
        }
    }

    /**
     * 清空网络连接集合
     */
    public static void clearRequestList() {
        // Drops the tracking entries without cancelling them, so queued requests still run and
        // deliver.
        if (reqLists != null) {
            reqLists.clear();
            reqLists = null;
        }
    }


    /**
     * Returns a Volley request queue for creating network requests
     * <p>
     * 返回Volley的请求队列
     */
    public static RequestQueue getRequestQueue(Context context) {
        // Throws IllegalStateException until a post or get has created the queue; the context
        // argument is not used.
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

}
