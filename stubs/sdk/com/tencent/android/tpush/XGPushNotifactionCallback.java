// Stand-in for the Tencent XG push SDK's notification callback: the app handles each arriving notification itself.
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
