/*
 * Records which MyIVolleyListener callback a request reached, so a test can send a request through
 * the app's ConnectUtil and block until an answer or an error is in.
 */
package com.solririo.test;

import android.content.Context;

import com.android.volley.VolleyError;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;

import org.robolectric.RuntimeEnvironment;

/** A request sent through the app's ConnectUtil, and the callback of MyIVolleyListener it reached. */
public class Reply<D> extends MyIVolleyListener<D> {
    /**
     * Null until a success-flag callback runs; await treats null, together with a null error, as
     * no answer yet.
     */
    public Boolean success;
    public D body;
    public VolleyError error;

    public Reply() {
    }

    public Reply(Context context) {
        super(context);
    }

    @Override
    public void onSuccessTrue(D d) {
        success = true;
        body = d;
    }

    @Override
    public void onSuccessFalse(D d) {
        success = false;
        body = d;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // Keeps the base handling, which the listener test shows toasts only when a context was
        // given.
        super.onErrorResponse(e);
        error = e;
    }

    public Reply<D> await() {
        AppTest.waitFor(() -> success != null || error != null);
        return this;
    }

    public static Reply<String> string(String url) {
        Reply<String> r = new Reply<>();
        ConnectUtil.getString(RuntimeEnvironment.getApplication(), url, r);
        return r.await();
    }

    public static <T> Reply<T> get(String url, Class<T> type) {
        Reply<T> r = new Reply<>();
        ConnectUtil.get(RuntimeEnvironment.getApplication(), url, type, r);
        return r.await();
    }
}
