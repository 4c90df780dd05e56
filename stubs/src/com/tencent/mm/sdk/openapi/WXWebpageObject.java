package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK; the WeChat SDK and app are not here. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
