/*
 * Receives callbacks from the WeChat SDK; subclasses supply only the app ID. onCreate hands the
 * launching intent to the API with this object as handler, so WeChat responses arrive in onResp.
 * The activity shows no interface and finishes immediately.
 */
package org.syvirex.minishare.wechat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class BaseWXEntryActivity extends Activity implements
        IWXAPIEventHandler {
    protected abstract String getAppId();

    private final static String TAG = "appplay.lib";
    private final static String TEXT = "WXEntryActivity.java";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, getAppId(),
                false);
        // Passing this as the handler routes requests to onReq and responses to onResp below.
        api.handleIntent(getIntent(), this);

        finish();//如果本activity不显示界面，直接finish。否则，需要在显示的view 上注册事件。
    }

    public void onReq(BaseReq baseReq) {
        Log.d(TAG, TEXT + "onReq");
    }

    public void onResp(BaseResp baseResp) {
        Log.d(TAG, TEXT + "onResp");
        parseResult(baseResp);
    }

    private void parseResult(BaseResp baseResp) {
        // The log marks -3 as failure, -2 as cancel and 0 as success; any other code is ignored
        // without logging.
        switch (baseResp.errCode) {
            case -3:
                Log.d(TAG, TEXT + "parse resp: fail" + ": errCode"
                        + baseResp.errCode + ", errStr" + baseResp.errStr);
                break;
            case -2:
                Log.d(TAG, TEXT + "parse resp: cancel");
                break;
            case 0:
                Log.d(TAG, TEXT + "parse resp: success");
                break;
            default:
                break;
        }
    }

}
