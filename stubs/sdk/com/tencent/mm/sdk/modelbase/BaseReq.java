// Stand-in for the WeChat SDK: the request that IWXAPI.sendReq takes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Lets the caller match the answer to its request. */
    public String transaction;
}
