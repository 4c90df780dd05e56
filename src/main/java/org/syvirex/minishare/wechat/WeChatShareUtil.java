/*
 * Builds WeChat share messages, either a webpage link with a title and description or a bare
 * image, and sends both through one path that adds a scaled thumbnail and tags each request with
 * the current time. getInstance must run before any share, because it creates the api that the
 * other methods use.
 */
package org.syvirex.minishare.wechat;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.syvirex.minishare.ShareConfig;

/**
 * Process-wide singleton holding the WeChat API registered with the channel's app id. Each share
 * is turned into bytes before it returns, so the caller may recycle its bitmap right after.
 */
public class WeChatShareUtil {
    // The first WeChat support API level that takes shares to Moments
    private static final int TIMELINE_SUPPORTED_SDK_INT = 0x21020001;
    /**
     * Thumbnails are scaled to exactly 150 by 150 whatever the source's aspect, so a 300 by 200
     * source is stretched, not cropped.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * A later getInstance replaces this instance's api rather than building a second instance.
     */
    public static WeChatShareUtil weChatShareUtil;
    private IWXAPI api = null;

    /**
     * Each call sets the channel's app id, then registers a WeChat API with it.
     */
    public static WeChatShareUtil getInstance(Activity activity, int packageid) {
        if (weChatShareUtil == null) {
            weChatShareUtil = new WeChatShareUtil();
        }
        ShareConfig.setAppidWechat(packageid);
        // Re-created on every call, so the app id set by the last packageid applies to all later
        // shares.
        weChatShareUtil.api = WXAPIFactory.createWXAPI(activity, ShareConfig.APPID_WECHAT, true);
        weChatShareUtil.api.registerApp(ShareConfig.APPID_WECHAT);
        return weChatShareUtil;
    }

    public boolean shareUrl(String url, String title, Bitmap bitmap, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        return send(msg, bitmap, scene);
    }

    public boolean sharePic(Bitmap bitmap, int scene) {
        // The same bitmap serves as the image and, once scaled, as the thumbnail.
        return send(new WXMediaMessage(new WXImageObject(bitmap)), bitmap, scene);
    }

    public boolean isSupportWX() {
        // A level equal to the threshold passes; a level one below it fails.
        return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * scene 0 is a chat, 1 Moments. A null bitmap sends the message without a thumbnail.
     */
    private boolean send(WXMediaMessage msg, Bitmap bitmap, int scene) {
        if (bitmap != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Milliseconds serve as the transaction id, so two sends in the same millisecond share an
        // id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
