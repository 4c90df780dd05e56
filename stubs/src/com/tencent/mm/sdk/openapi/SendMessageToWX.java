package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK; the WeChat SDK and app are not here. */
public class SendMessageToWX {
	/**
	 * The scene constants are absent here; the WeChat SDK defines WXSceneSession as 0 and
	 * WXSceneTimeline as 1.
	 */
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
