package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK's entry point; the QQ SDK and app are not here. Each share keeps what
 * it was handed, as the QQ app would receive it.
 */
public class Tencent {
	public static String lastCall = null;
	public static Activity lastActivity = null;
	public static Bundle lastParams = null;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/**
	 * The share calls only record their arguments and never call the listener here, whereas the QQ
	 * SDK hands the share to QQ.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		keep("shareToQQ", activity, params);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		keep("shareToQzone", activity, params);
	}

	public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
		keep("publishToQzone", activity, params);
	}

	private static void keep(String call, Activity activity, Bundle params) {
		lastCall = call;
		lastActivity = activity;
		lastParams = params;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Turns the QQ app's answer into the listener's call. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (resultCode == Activity.RESULT_OK) {
			listener.onComplete(data != null ? data : new Intent());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else {
			listener.onError(new UiError("result " + resultCode));
		}
		return true;
	}
}
