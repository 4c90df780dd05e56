/*
 * Holds the QQ and WeChat app ids and the share scene codes, and picks the WeChat app id from a
 * package id. setAppidWechat first folds the package ids listed in IsMiniCps into 1. It leaves
 * APPID_WECHAT unchanged for ids of 300 or more, and otherwise overwrites it from a fixed switch.
 * APPID_WECHAT is a mutable static, so every reader sees the result of the last call.
 */
package org.syvirex.minishare;

public class ShareConfig {
	public static final String APPID_QQ = "YOUR_QQ_APP_ID";
	/**
	 * Starts as the default id and keeps it until setAppidWechat assigns another.
	 */
	public static String APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
	
	public static final int SHARE_SCENE_QQ = 200;			// qq好友
	public static final int SHARE_SCENE_QZONE = 201;		// qq空间
	public static final int SHARE_SCENE_WECHAT = 202;		// 微信好友
	public static final int SHARE_SCENE_MOMENTS = 203;		// 微信朋友圈
	
	/**
	 * Linear scan of a fixed list that returns true only on an exact match; 74 and 76 are true,
	 * while 75 is not in the list and returns false.
	 */
	static boolean IsMiniCps(int flavor)
	{
		int minicps[] = {62,63,64,65,66,67,68,69,70,71,72,73,74,76,77,78,79,80};
		boolean ismini=false;
		for(int value:minicps)
    	{
    		if(value== flavor)
    		{
    			ismini=true;
    			break;
    		}
    	}
		return ismini;
	}
	
	/**
	 * Worked cases: 65 is listed, becomes 1 and gets the default id. 17, 18 and 19 all get the _08
	 * id, and 38 through 42 all get the _38 id. 300 or 500 leaves the current value in place, even
	 * if it came from an earlier call.
	 */
	public static void setAppidWechat(int PackageId)
	{
		if(IsMiniCps(PackageId))
			PackageId=1;
		// 渠道号 300 及以上保持当前的 APPID_WECHAT
		if (PackageId < 300) {
		switch (PackageId)
		{
			case 1:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 2:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_02";
				break;
			case 3:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_03";
				break;
			case 4:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_04";
				break;
			case 5:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_05";
				break;
			case 6:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_06";
				break;
			case 7:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_07";
				break;
			case 8:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_08";
				break;
			case 9:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_09";
				break;
			case 10:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_10";
				break;
			case 11:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_11";
				break;
			case 12:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_12";
				break;
			case 13:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 14:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_14";
				break;
			case 15:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_15";
				break;
			case 16:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 17:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_08";
				break;
			case 18:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_08";
				break;
			case 19:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_08";
				break;
			case 20:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 21:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_21";
				break;
			case 22:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 23:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 24:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 25:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 26:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT"; 
				break;
			case 27:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 28:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 29:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 30:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_30";
				break;
			case 31:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 32:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_32";
				break;
			case 33:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_33";
				break;
			case 34:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_34";
				break;
			case 35:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_35";
				break;
			case 36:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 37:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_37";
				break;

			case 38:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_38";
				break;

			case 39:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_38";
				break;

			case 40:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_38";
				break;

			case 41:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_38";
				break;

			case 42:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_38";
				break;
				
			case 43:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;

			case 44:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;

			case 45:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;

			case 46:
				APPID_WECHAT = "version_tencentqqgj";
				break;

			case 47:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_47";
				break;

			case 49:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_49";
				break;
				
			case 50:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_50";
				break;

			case 60:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 61:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_61";
				break;
				
			case 85:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
			case 86:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_86";
				break;
			case 87:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_87";
				break;	
			case 89:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_89";
				break;	
			case 90:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;
				
			case 99:
				APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
				break;

		// Any id below 300 without its own case resets to the default id. This covers 0, negative
		// ids, 48, 51 to 59, and 75.
		default:
			APPID_WECHAT = "YOUR_WECHAT_APP_ID_DEFAULT";
			break;
		}
		}

	}
}
