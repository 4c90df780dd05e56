/*
 * Supplies BaseWXEntryActivity with ShareConfig.APPID_WECHAT, the id that
 * WeChatShareUtil.getInstance sets from the channel's packageid.
 */
package com.minitech.miniworld.wxapi;

import org.syvirex.minishare.ShareConfig;
import org.syvirex.minishare.wechat.BaseWXEntryActivity;

/**
 * WeChat starts this activity by its fixed name to hand back the result of a share.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
	@Override
	protected String getAppId() {
		return ShareConfig.APPID_WECHAT;
	}
}
