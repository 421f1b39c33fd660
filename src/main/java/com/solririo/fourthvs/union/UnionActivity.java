/*
 * Builds the request URL from the mode and the numeric extra and fetches the transaction number
 * from the server. It passes that number to UPPayAssistEx.startPay and turns what startPay returns
 * into a toast. Each path ends in finish(): a server refusal, a network error, or a shown result.
 */
package com.solririo.fourthvs.union;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseActivity;
import com.solririo.fourthvs.RechargeActivity;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;
import com.unionpay.UPPayAssistEx;

import model.Pay_Union;

/**
 * Pays an order ("payment", the extra holds its id) or recharges the wallet ("recharge", the extra
 * holds the amount) through UnionPay: gets the transaction number from the server, hands it to
 * UPPayAssistEx, shows the outcome and closes.
 */
public class UnionActivity extends BaseActivity {
    /** "00" is UnionPay's production mode. */
    private static final String UNION_MODE = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mode = getIntent().getStringExtra(RechargeActivity.PAY_MODE);
        // A missing extra reads as 0.
        double value = getIntent().getDoubleExtra(RechargeActivity.PAY_ORDERID_AND_FEE, 0);
        // Any other mode, including null, is treated as a recharge of the full amount. For an
        // order the double is truncated to an int id, so 7.0 becomes 7.
        String url = RechargeActivity.MODE_PAY.equals(mode)
                ? InterfaceManager.requestOrderPayForUnion(this, (int) value, mode)
                : InterfaceManager.requestPayForUnion(this, value, mode);
        ConnectUtil.get(this, url, Pay_Union.class, new MyIVolleyListener<Pay_Union>(this) {
            @Override
            public void onSuccessTrue(Pay_Union pay) {
                // tn is the server's transaction number; UNION_MODE selects the mode passed to
                // UnionPay.
                showResult(UPPayAssistEx.startPay(UnionActivity.this, null, null, pay.getObj().getTn(), UNION_MODE));
            }

            @Override
            public void onSuccessFalse(Pay_Union pay) {
                T.fail(UnionActivity.this, pay.getMessage());
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The base listener handles the error first, then the screen closes.
                super.onErrorResponse(volleyError);
                finish();
            }
        });
    }

    private void showResult(String result) {
        // Comparing from the literal means a null result causes no exception and falls through to
        // the failure branch, like any text other than exactly "success" or "cancel".
        if ("success".equals(result)) {
            T.success(this, "支付成功");
        } else if ("cancel".equals(result)) {
            T.fail(this, "支付已取消");
        } else {
            T.fail(this, "支付失败");
        }
        finish();
    }
}
