// Stand-in for the WeChat open SDK's API object: asks whether the WeChat client is on the device, opens it, and hands it a share request; a payment request is never sent to WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean openWXApp();

    /** True when a share reached the installed client; a payment never reaches WeChat. */
    boolean sendReq(BaseReq req);
}
