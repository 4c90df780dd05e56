package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK; the WeChat SDK and app are not here. */
public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
