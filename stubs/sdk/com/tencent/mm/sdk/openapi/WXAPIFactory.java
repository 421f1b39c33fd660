// Stand-in for the WeChat open SDK's factory (a share and billing service, not rebuilt): its API object looks up the WeChat client on the device and can open it; a share request goes to the installed client as a text intent, while no payment ever reaches WeChat, so a payment stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return launchIntent() != null;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean openWXApp() {
                Intent intent = launchIntent();
                if (intent != null) {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return intent != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendMessageToWX.Req) || !isWXAppInstalled()) {
                    return false;
                }
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, share.message.title)
                        .putExtra(Intent.EXTRA_TEXT, share.message.description + " " + share.message.mediaObject.webpageUrl)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            private Intent launchIntent() {
                return context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            }
        };
    }
}
