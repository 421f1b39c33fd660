package com.lib.volley;

import com.android.volley.Response;

/************************
 *
 * @功能名称: IVolleyListener
 *
 * @功能描述: 网络请求回调接口
 *
 * @注意事项: 通常使用BaseMode T中success部分进行调用,如有特殊情况需类独自实现该接口的onResponse方法
 *
 *
 ************************/
public interface IVolleyListener<T> extends  Response.Listener<T>, Response.ErrorListener {
    /**
     *  请求成功时回调，用于处理T为BaseMode时，判断数据结果
     * @param response
     */
    void onSuccessTrue(T response);

    /**
     * 请求失败时回调，用于处理T为BaseMode时，判断数据结果
     * @param response
     */
    void onSuccessFalse(T response);
}
