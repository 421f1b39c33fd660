// Stand-in for the WeChat open SDK's API object: asks whether the WeChat client is on the device and opens it; a request is never sent to WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean openWXApp();

    /** False: the share or payment never reaches WeChat. */
    boolean sendReq(BaseReq req);
}
