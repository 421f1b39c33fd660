// Stand-in for the Tencent XG push SDK's manager (no push service here): registration succeeds with a token made from the app and account; the notification callback is kept, and deliver() hands it a notification as the service would.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class XGPushManager {
    private static XGPushNotifactionCallback notifactionCallback;

    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        final String token = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + account)
                .getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /** Hands a notification with this title and content to the kept callback; false when none is kept. */
    public static boolean deliver(Context context, String title, String content) {
        if (notifactionCallback == null) {
            return false;
        }
        notifactionCallback.handleNotify(new XGNotifaction(context, title, content));
        return true;
    }
}
