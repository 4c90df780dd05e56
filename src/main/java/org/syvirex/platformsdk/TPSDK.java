/*
 * Base for the platform SDK adapters. The constructor stores the activity in the static
 * sTheActivtiy shared by all subclasses, so the last one constructed wins.
 */
package org.syvirex.platformsdk;

import android.app.Activity;

public abstract class TPSDK
{
	public abstract void OnExist();
	public abstract void Pay(String itemTypeName, float itemRealCost, String itemId, int payIndex, int uniPayCallBackType, String oriIMSI);
	public abstract void MoreGame();
	public abstract void Init();
	public TPSDK(Activity act)
	{
		sTheActivtiy = act;
	}
	
	public static Activity sTheActivtiy = null;
	public static TPSDK sThePlatformSDK = null;
}
