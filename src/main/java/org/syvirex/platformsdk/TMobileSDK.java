/*
 * Bridges the game's platform hooks to the Egame pay SDK. Init sets up EgamePay unless
 * GameBaseActivity.IgnoreTPPaySDK() is true. In that case OnExist closes the activities directly
 * instead of showing the SDK exit flow. Pay saves the item id in the static mProductId, which the
 * asynchronous success callback reads back, so a later Pay overwrites the id that an earlier
 * pending payment reports.
 */
package org.syvirex.platformsdk;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.minitech.miniworld.EgameScreenActivity;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;
import java.util.Map;

import org.syvirex.lib.GameBaseActivity;

public class TMobileSDK extends TPSDK {

	public TMobileSDK(Activity act) { 
		super(act);
	}

	@Override
	public void Init() 
	{
		Log.d("appplay.lib", "TMobileSDKInit");
		if (!GameBaseActivity.IgnoreTPPaySDK())
		{
			// 初始化计费SDK
			EgamePay.init(sTheActivtiy);
		}
	}
	
	@Override
	public void OnExist() {
		// Without the pay SDK there is no exit dialog, so the game activity and any splash
		// activity still open are finished at once.
		if (GameBaseActivity.IgnoreTPPaySDK())
		{
			Log.d("appplay.lib", "OnExist IgnoreTPPaySDK");
			if (sTheActivtiy!=null)
			{
				sTheActivtiy.finish();
			}
			
			if (EgameScreenActivity.msSplashActivity!=null)
			{
				EgameScreenActivity.msSplashActivity.finish();
			}
		}
		else
		{
			// 渠道退出功能接口
			EgamePay.exit(sTheActivtiy, new EgameExitListener() {
	
				@Override
				public void exit() {
					// Only a confirmed exit finishes the activities; cancel just logs and leaves
					// the game running.
					Log.d("appplay.lib", "EgameExit__Success");
					sTheActivtiy.finish();
					
					if (EgameScreenActivity.msSplashActivity!=null)
					{
						EgameScreenActivity.msSplashActivity.finish();
					}
				}
				
				@Override
				public void cancel() {
					Log.d("appplay.lib", "EgameExit__Cancel");
				}
			});
		}
	}
	
	@Override
	public void Pay(String itemTypeName, float itemRealCost, String itemId, int payIndex, int uniPayCallBackType, String oriIMSI) {
		mProductId = itemId;
		String curMode = "";
		// The millisecond timestamp serves as order id; it is kept in the static field but is not
		// sent in the Egame request below.
		OrderId = "" + System.currentTimeMillis();
		
		
		// Integer.valueOf throws NumberFormatException if itemId is not numeric; numeric ids
		// without a case yield 0 coins.
		int coinNum = GetPayMiniCoinNum(itemId);
		
		// Only payIndex 0 starts an Egame payment, yet the charge request below is reported for
		// every payIndex, with an empty mode when no payment started.
		if(payIndex == 0) 
		{
			curMode = "电信短信支付";
			EgamePay(itemRealCost, uniPayCallBackType);
		}
		
		TDGAVirtualCurrency.onChargeRequest(oriIMSI, itemTypeName, itemRealCost, "CNY", coinNum, curMode);
	}
	
	public static int GetPayIndex(String itemId, int payIndex)
	{
		// Default for ids without a case: 2, or 3 when payIndex is 2, or 9 when it is 3; e.g. id
		// 13 with payIndex 3 returns 9.
		int ret = 2;
		
		if (payIndex == 2)
			ret = 3;
		else if (payIndex == 3)
			ret = 9;
		
		
		switch(Integer.valueOf(itemId))
		{
			case 12://A  200
				ret = 1;
				// Id 12 has no payIndex 2 variant, so payIndex 2 still returns 1.
				if (payIndex == 3)
					ret = 8;
				break;
			case 14://C  10
				ret = 2;
				if (payIndex == 2)
					ret = 3;
				else if (payIndex == 3)
					ret = 9;
				break;
			case 15://D  55
				ret = 3;
				if (payIndex == 2)
					ret = 4;
				else if (payIndex == 3)
					ret = 10;
				break;
			case 16://E  280
				ret = 4;
				if (payIndex == 2)
					ret = 5;
				else if (payIndex == 3)
					ret = 11;
				break;
		}
		
		return ret;
	}
	
	public static int GetPayMiniCoinNum(String itemId)
	{
		int ret = 0;
		
		
		switch(Integer.valueOf(itemId))
		{
			case 12://A  200
				ret = 200;
				break;
			case 13://B  2000
				ret = 2000;
				break;
			case 14://C  10
				ret = 10;
				break;
			case 15://D  55
				ret = 55;
				break;
			case 16://E  280
				ret = 280;
				break;
			case 17://F 580
				ret = 580;
				break;
		}
		return ret;
	}
	
	private String getBillingIndex(int i) {
		if (i<10)
			return "00"+i;
		else
			return "0"+i;

	}
	
	public void EgamePay(float price, int orderId)
	{
		HashMap<String, String> payParams = new HashMap<String, String>();
		// The price is truncated, not rounded: 9.9 becomes "9". cpParams carries whatever int the
		// caller passes, which Pay fills with uniPayCallBackType.
		payParams.put("toolsPrice", String.valueOf((int)price));	
		payParams.put("cpParams", String.valueOf(orderId));
		
		Log.d("appplay.lib", "EgamePay");
		// 支付接口
		EgamePay.pay(sTheActivtiy, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				Log.d("appplay.lib", "EgamePay__Success");
				
				// Status 1 reports success with the product id saved by Pay; failure reports 2 and
				// cancel 0, both with "0" ids.
				TPSDKNatives.OnPayResult(1, mProductId, "0");
				
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				Log.d("appplay.lib", "EgamePay__Failed:"+errorInt);
				TPSDKNatives.OnPayResult(2, "0", "0");
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				Log.d("appplay.lib", "EgamePay__Cancel");
				
				TPSDKNatives.OnPayResult(0, "0", "0");
			}
		});
		
	}
	
	public void MoreGame()
	{
		EgamePay.moreGame(sTheActivtiy);
	}
	
	public static String mProductId = "0";
	public static String OrderId = ""; 
}
