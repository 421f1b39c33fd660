package com.solririo.fourthvs.wxapi;

import android.support.v4.app.FragmentActivity;

import com.solririo.fourthvs.R;
import com.solririo.fragment.UserInviteFragment;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares a web page with a text through WeChat.
 */
public class Wxshare {
	private static final Wxshare INSTANCE = new Wxshare();

	public static Wxshare getInstance() {
		return INSTANCE;
	}

	/** scene is WeChat's share target: 0 a chat, 1 Moments. */
	public void share(FragmentActivity activity, int scene, String content, String url) {
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(page);
		msg.title = activity.getString(R.string.app_name);
		msg.description = content;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		if (WXAPIFactory.createWXAPI(activity, null).sendReq(req)) {
			// The share is now with WeChat: coming back to the invite screen shows its success overlay.
			UserInviteFragment.isShowDialog = true;
		}
	}
}
