// Stand-in for the WeChat SDK: a share request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 shares into a chat, 1 into Moments. */
        public int scene;
    }
}
