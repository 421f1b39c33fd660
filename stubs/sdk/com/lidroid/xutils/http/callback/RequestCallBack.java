// Stand-in for xUtils' request callback, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public interface RequestCallBack<T> {
    void onSuccess(ResponseInfo<T> responseInfo);

    void onFailure(HttpException error, String msg);
}
