/*
 * Builds the request URL from the mode and the numeric extra, fetches the order fields from the
 * server, joins them into Alipay's quoted key=value string and runs PayTask on a worker thread.
 * The result string comes back to the main thread, where its status becomes a toast. Each path
 * ends in finish(): a server refusal, a network error, or a shown result.
 */
package com.solririo.fourthvs.alipay;

import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseActivity;
import com.solririo.fourthvs.RechargeActivity;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import model.Pay_Alipay;

/**
 * Pays an order ("payment", the extra holds its id) or recharges the wallet ("recharge", the extra
 * holds the amount) through Alipay: gets the order data from the server, hands it to PayTask off
 * the main thread, shows the outcome and closes.
 */
public class AlipayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mode = getIntent().getStringExtra(RechargeActivity.PAY_MODE);
        // A missing extra reads as 0.
        double value = getIntent().getDoubleExtra(RechargeActivity.PAY_ORDERID_AND_FEE, 0);
        // Any other mode, including a missing one (null), takes the recharge URL with the full
        // amount. For an order the cast truncates the double, so 42.0 becomes order id 42.
        String url = RechargeActivity.MODE_PAY.equals(mode)
                ? InterfaceManager.requestOrderPayForAlipay(this, (int) value, mode)
                : InterfaceManager.requestPayForAlipay(this, value, mode);
        ConnectUtil.get(this, url, Pay_Alipay.class, new MyIVolleyListener<Pay_Alipay>(this) {
            @Override
            public void onSuccessTrue(Pay_Alipay pay) {
                pay(orderInfo(pay.getObj()));
            }

            @Override
            public void onSuccessFalse(Pay_Alipay pay) {
                T.fail(AlipayActivity.this, pay.getMessage());
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The base listener handles the error first; finish() follows so a failed request
                // does not leave an empty screen open.
                super.onErrorResponse(volleyError);
                finish();
            }
        });
    }

    private static String orderInfo(Pay_Alipay.ObjUserInfo o) {
        // Each value sits in double quotes and the pairs are joined by '&'. A null field becomes
        // the text "null" inside its quotes.
        return "partner=\"" + o.getPartner() + "\"&seller_id=\"" + o.getSellerId()
                + "\"&out_trade_no=\"" + o.getOutTradeNo() + "\"&subject=\"" + o.getSubject()
                + "\"&body=\"" + o.getBody() + "\"&total_fee=\"" + o.getTotalFee()
                + "\"&notify_url=\"" + o.getNotifyUrl() + "\"&service=\"" + o.getService()
                + "\"&payment_type=\"" + o.getPaymentType() + "\"&_input_charset=\"" + o.getInputCharset() + "\"";
    }

    /** PayTask blocks until the user leaves the payment, so it runs on its own thread. */
    private void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(AlipayActivity.this).pay(orderInfo, true);
                // showResult touches views and finishes the activity, so it is posted back to the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(result);
                    }
                });
            }
        }).start();
    }

    private void showResult(String result) {
        // Only 9000 counts as paid and 6001 as cancelled. Any other status, or a string with
        // neither, is a failure; for example "resultStatus={6001};memo=..." shows the cancel
        // toast.
        if (result.contains("resultStatus={9000}")) {
            T.success(this, "支付成功");
        } else if (result.contains("resultStatus={6001}")) {
            T.fail(this, "支付已取消");
        } else {
            T.fail(this, "支付失败");
        }
        finish();
    }
}
