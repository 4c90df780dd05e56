/*
 * Reads the manifest's meta-data in onCreate, then sets up sharing for the channel's packageid and
 * installs and initialises a TMobileSDK as the process-wide platform SDK. onActivityResult
 * forwards to mMiniShare and onBackPressed to the SDK's OnExist, so both rely on onCreate having
 * run first.
 */
package org.syvirex.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.syvirex.minishare.MiniShare;
import org.syvirex.platformsdk.TMobileSDK;
import org.syvirex.platformsdk.TPSDK;

/**
 * The game's activity: it sets up sharing and the pay SDK with the channel settings that the
 * manifest's meta-data gives.
 */
public class GameBaseActivity extends Activity {
	/**
	 * Static so that code without the activity can ask IgnoreTPPaySDK(); it stays false until
	 * onCreate reads the manifest.
	 */
	private static boolean sIgnoreTPPaySDK = false;
	// The engine hands its share calls to this MiniShare
	public MiniShare mMiniShare = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle meta;
		try {
			meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Absent keys read as false and 0, but metaData itself is null when the manifest declares
		// no meta-data at all.
		sIgnoreTPPaySDK = meta.getBoolean("IgnoreTPPaySDK");
		mMiniShare = new MiniShare(this, meta.getInt("packageid"));
		TPSDK.sThePlatformSDK = new TMobileSDK(this);
		TPSDK.sThePlatformSDK.Init();
	}

	public static boolean IgnoreTPPaySDK() {
		return sIgnoreTPPaySDK;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mMiniShare.OnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		TPSDK.sThePlatformSDK.OnExist();
	}
}
