package com.solririo.fourthvs.xgpush;

import com.tencent.android.tpush.XGNotifaction;

/**
 * Called by MyApplication when an XG push says a car entered or left a car park.
 */
public interface XgHasNewMessageListener {
    void xgHasNewOrder(XGNotifaction xgNotifaction);
}
