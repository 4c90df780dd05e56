package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

/** Stand-in for the WeChat SDK; the WeChat SDK and app are not here. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	/** The picture is taken as bytes at once; a null bitmap gives none. */
	public WXImageObject(Bitmap bitmap) {
		imageData = WXMediaMessage.toBytes(bitmap);
	}
}
