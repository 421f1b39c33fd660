// Stand-in for the UnionPay billing SDK: it always answers unpaid ("cancel").
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    /** Answers the pay result: "success", "fail" or "cancel". */
    public static String startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return "cancel";
    }
}
