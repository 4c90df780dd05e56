/*
 * Resets, before every test, the static records and settings that the other tests read, with
 * WeChat's support level set back to WeChatShareUtil's Moments threshold. Its helpers launch the
 * app, turn the pay SDK off in the manifest, drain the main looper and search the log.
 */
package org.syvirex.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.minitech.miniworld.EgameScreenActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.syvirex.platformsdk.TPSDKNatives;

/** Starts the app as Android does, with the stand-ins emptied before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	@Before
	public void emptyStandIns() {
		// These statics live for the whole test process, so without this reset one test's records
		// or answerPaid would leak into the next test.
		CommonNatives.shareParams.clear();
		CommonNatives.luaLines.clear();
		TPSDKNatives.lastPayResult = null;
		Tencent.lastCall = null;
		Tencent.lastParams = null;
		WXAPIFactory.supportApi = 0x21020001;
		WXAPIFactory.lastReq = null;
		EgamePay.answerPaid = false;
		EgamePay.initActivity = null;
		EgamePay.lastPayParams = null;
		EgamePay.moreGameCalls = 0;
		TDGAVirtualCurrency.lastCharge = null;
	}

	/** Launches the splash and the game activity that it opens. */
	protected static GameBaseActivity startGame() {
		EgameScreenActivity splash = Robolectric.buildActivity(EgameScreenActivity.class).setup().get();
		// Built from the intent that the splash really started, so the launch path is covered
		// rather than a direct start of GameBaseActivity.
		return Robolectric.buildActivity(GameBaseActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/** Sets the manifest's IgnoreTPPaySDK, as a build without the pay SDK ships it. */
	protected static void ignorePaySdk() {
		Application app = RuntimeEnvironment.getApplication();
		// Call before startGame, because GameBaseActivity reads the flag only in onCreate.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putBoolean("IgnoreTPPaySDK", true);
	}

	protected static void runMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a line starting with msg was logged. */
	protected static boolean logged(String msg) {
		// Only tag appplay.lib is searched, and matching is by prefix, so messages may carry
		// trailing detail.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("appplay.lib")) {
			if (item.msg.startsWith(msg)) {
				return true;
			}
		}
		return false;
	}
}
