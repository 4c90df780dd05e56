/*
 * Shares an image, a link, or a link with an image to QQ through the Tencent SDK on behalf of an
 * activity. The Tencent instance lives in a static field, so all instances share it, and only the
 * activity passed first is used to create it. DoShareToQQ builds a parameter Bundle from whichever
 * of image path and URL are non-empty, then hands it to ShareToQQ, which posts the SDK call onto
 * the SDK main handler. Results arrive only if the host activity forwards its activity results to
 * OnActivityResult, and they end in the qqShareListener logging callbacks.
 */
package org.syvirex.minishare.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.syvirex.minishare.ShareConfig;

public class MiniShareToQQ {
    public static final String TAG = "appplay.lib";
    private static final String TEXT = "MiniShareToQQ.java : ";

    public Activity mActivtiy = null;
    /**
     * Static, so it outlives each wrapper: Init creates it once, and every later instance reuses
     * the same object.
     */
    public static Tencent mTencent = null;

    public MiniShareToQQ(Activity mActivtiy) {
        this.mActivtiy = mActivtiy;
        Init();
    }

    private void Init() {
        Log.d(TAG, TEXT + "init");
        if (mTencent == null) {
            Log.d(TAG, TEXT + "init start");
            mTencent = Tencent.createInstance(ShareConfig.APPID_QQ,
                    mActivtiy);
        }
    }

    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // 10103: request code of the QQ share API
            if (requestCode == 10103) {
                Log.d(TAG, TEXT + "OnActivityResult");
                // Only share results are routed to qqShareListener; every request code, including
                // this one, still goes through the general onActivityResult below.
                Tencent.onActivityResultData(requestCode, resultCode, data,
                        qqShareListener);
            }
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void DoShareToQQ(String imgPath, String url, int scene, String title, String content, String urlIcon)
    {
        Log.d(TAG, TEXT + "DoShareToQQ:imgPath:" + imgPath);
        Bundle params = new Bundle();
        // Branch order decides the share kind. With both set it is a link share whose image is the
        // local file. With only an image it is an image-only share. With only a URL it is a link
        // share whose thumbnail is urlIcon. If both are empty, no branch runs and params goes on
        // without req_type.
        if (!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(url)) {
            Log.d(TAG, TEXT + " imgPath = " + imgPath + " | url = " + url);
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", content);
            params.putString("targetUrl", url);
            params.putString("imageLocalUrl", imgPath);
        } else if (null != imgPath && imgPath.length() > 0){
            Log.d(TAG, TEXT + " imgPath = " + imgPath);
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", imgPath);
        }
        else if (null != url && url.length() > 0){
            Log.d(TAG, TEXT + " url = " + url);
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", content);
            params.putString("targetUrl", url);
            params.putString("imageUrl", urlIcon);
        }

        // The cflag entry is added only for the Qzone scene; for any other scene value the Bundle
        // is sent without it, still through shareToQQ.
        if (scene == ShareConfig.SHARE_SCENE_QZONE) {
            params.putInt("cflag", 1);
        }

        Log.d(TAG, TEXT + "DoShareToQQ:begin ThreadManager");
        ShareToQQ(params);
    }

    private void ShareToQQ(final Bundle params) {
        // Posting to the SDK main handler lets DoShareToQQ be called from any thread; mTencent is
        // read again when the Runnable runs, not when it is posted.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    Log.d(TAG, TEXT + "DoShareToQQ:ThreadManager");
                    mTencent.shareToQQ(mActivtiy, params, qqShareListener);
                } else {
                    Log.d(TAG, TEXT + "DoShareToQQ:mTencent == null");
                }
            }
        });
    }

    private void ShareToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    mTencent.shareToQzone(mActivtiy, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Only logs the outcome; callers of DoShareToQQ receive no result, and onComplete assumes a
     * non-null response.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.d(TAG, TEXT + "Share onCancel");
        }

        @Override
        public void onComplete(Object response) {
            Log.d(TAG, TEXT + "Share onComplete" + response.toString());
        }

        @Override
        public void onError(UiError e) {
            Log.d(TAG, TEXT + "Share onError" + e.errorMessage);
        }
    };
}
