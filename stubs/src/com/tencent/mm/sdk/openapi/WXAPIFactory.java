package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat SDK; the WeChat SDK and app are not here. Its API keeps the app id and
 * the last request, as the WeChat app would receive them, and answers as a WeChat whose support
 * API level is supportApi.
 */
public class WXAPIFactory {
	public static int supportApi = 0x21020001;
	public static String registeredAppId = null;
	public static BaseReq lastReq = null;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// Every call here just records or returns fixed values, whereas the WeChat SDK talks to
		// the installed WeChat app.
		return new IWXAPI() {
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			public boolean sendReq(BaseReq req) {
				lastReq = req;
				return true;
			}

			/** Reads WeChat's answer from the intent's errCode and errStr. */
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", 0);
				resp.errStr = intent.getStringExtra("errStr");
				handler.onResp(resp);
				return true;
			}

			public int getWXAppSupportAPI() {
				return supportApi;
			}
		};
	}
}
