/*
 * Keeps one process-wide instance that publishes plain text to Qzone through the QQ SDK. On every
 * call, getInstance creates the singleton if needed and replaces its context with the one given.
 * It creates the Tencent instance only once, so that object stays bound to the first context,
 * while shareText uses the latest one. Share results reach qqShareListener only when the host
 * forwards OnActivityResult.
 */
package org.syvirex.minishare.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.syvirex.minishare.ShareConfig;

public class QQShareUtil {
    private static final String TAG = "appplay.lib";
    private static final String TEXT = "QQShareUtil.java : ";

    public static QQShareUtil qqShareUtil ;
    private Context context =null;
    private Tencent mTencent=null;

    public static QQShareUtil getInstance(Context _context){
        if(qqShareUtil==null){
            qqShareUtil=new QQShareUtil();
        }
        // Overwritten on every call, so the most recent caller's context is the one shareText
        // later casts.
        qqShareUtil.context=_context;
        qqShareUtil.regToQQ();
        return qqShareUtil;
    }

    private void regToQQ(){
        if(mTencent==null){
            mTencent = Tencent.createInstance(ShareConfig.APPID_QQ,context);
        }
    }


    /**
     * QQ takes plain text only as a Qzone mood. It is published on the main handler.
     */
    public void shareText(String text, int arg) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", text);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The cast throws ClassCastException when the last context passed to getInstance
                // is not an Activity.
                mTencent.publishToQzone((Activity) context, params, qqShareListener);
            }
        });
    }

    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // 10103: request code of the QQ share API
            if (requestCode == 10103) {
                Log.d(TAG, TEXT + "OnActivityResult");
                Tencent.onActivityResultData(requestCode, resultCode, data,
                        qqShareListener);
            }
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }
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
