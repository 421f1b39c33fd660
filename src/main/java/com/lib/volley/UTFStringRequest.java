/*
 * Turns a Volley response body into a String decoded as UTF-8 and keeps the cache entry derived
 * from the headers. Delivery is left to StringRequest's listener.
 */
package com.lib.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/** A StringRequest that always reads the response body as UTF-8, whatever the header says. */
public class UTFStringRequest extends StringRequest {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public UTFStringRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decoding never fails here, because the String constructor replaces malformed bytes
        // instead of throwing.
        return Response.success(new String(response.data, UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }
}
