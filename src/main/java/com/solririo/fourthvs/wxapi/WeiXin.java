package com.solririo.fourthvs.wxapi;

import android.app.Activity;

import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.RechargeActivity;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat pay of an order ("payment", value is its id) or a wallet recharge ("recharge", value is
 * the amount): gets the order data from the server and hands it to WeChat as a PayReq.
 */
public class WeiXin {

	public WeiXin(final Activity activity, double value, String mode) {
		String url = RechargeActivity.MODE_PAY.equals(mode)
				? InterfaceManager.requestOrderPayForWeChat(activity, (int) value, mode)
				: InterfaceManager.requestPayForWeChat(activity, value, mode);
		ConnectUtil.getString(activity, url, new MyIVolleyListener<String>(activity) {
			@Override
			public void onSuccessTrue(String json) {
				JSONObject obj = JsonTokenUtil.getJsonObject(json, "obj");
				PayReq req = new PayReq();
				req.appId = obj.optString("appid");
				req.partnerId = obj.optString("partnerid");
				req.prepayId = obj.optString("prepayid");
				req.packageValue = obj.optString("package");
				req.nonceStr = obj.optString("noncestr");
				req.timeStamp = obj.optString("timestamp");
				req.sign = obj.optString("sign");
				// WeChat answers a payment it took on its own screen; a request it refuses stays unpaid.
				if (!WXAPIFactory.createWXAPI(activity, null).sendReq(req)) {
					T.fail(activity, "微信支付未完成");
				}
			}

			@Override
			public void onSuccessFalse(String json) {
				T.fail(activity, msg(json));
			}
		});
	}

	private static String msg(String json) {
		try {
			return new JSONObject(json).optString("msg", "支付失败");
		} catch (JSONException e) {
			return "支付失败";
		}
	}
}
