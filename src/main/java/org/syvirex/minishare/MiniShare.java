/*
 * Routes share requests from the game to QQ or WeChat helpers, either directly by a platform code
 * or through a bottom dialog where the user picks a target. StartMiniWorldShare moves to the UI
 * thread and dispatches on the code string. showShareDialog builds the dialog and hides the
 * entries the JSON config disables. On a click it packs image path, URL, title, text and icon URL
 * into a five-element array and posts it to mHandler, which fills in empty texts and calls the
 * matching helper. The activity lives in a static field set by the constructor, so all instances
 * share the most recently passed one.
 */
package org.syvirex.minishare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minitech.miniworld.common.R;

import org.syvirex.lib.CommonNatives;
import org.syvirex.minishare.qq.MiniShareToQQ;
import org.syvirex.minishare.wechat.MiniShareToWeChat;
import org.json.JSONObject;

public class MiniShare {
	/**
	 * Index values passed to CommonNatives.GetShareParams to choose which configured share string
	 * it returns.
	 */
	static final int SHARE_SHAREURLICON = 0;		// 分享用的icon
	static final int SHARE_WECHATURLTITLE = 1;		// 微信分享用的UrlTitle
	static final int SHARE_WECHATURLTEXT = 2;		// 微信分享用的UrlText
	static final int SHARE_QQURLTITLE = 3;			// QQ分享用的UrlTitle
	static final int SHARE_QQURLTEXT = 4;			// QQ分享用的UrlText
	
	/**
	 * Scene codes handed to the QQ and WeChat helpers; ShareConfig declares the same four values.
	 */
	static final int SHARE_SCENE_QQ = 200;			// qq好友
	static final int SHARE_SCENE_QZONE = 201;		// qq空间
	static final int SHARE_SCENE_WECHAT = 202;		// 微信好友
	static final int SHARE_SCENE_MOMENTS = 203;		// 微信朋友圈
	
	private static final String TEXT = "ShareMini.java : ";
	public final static String TAG = "appplay.lib";
	/**
	 * Static and overwritten by every constructor call; each share and dialog path reads it, so a
	 * MiniShare must be constructed before any of them run.
	 */
	public static Activity sTheActivtiy = null;

	private MiniShareToQQ shareQQ = null;					// QQ分享类
	private MiniShareToWeChat mShareWeChat = null;			// 微信分享类
	
	private View shareView = null;
	private Dialog shareDialog = null;
	/**
	 * The helpers are built once here and reused for every share; packageid goes only to the
	 * WeChat helper.
	 */
	public MiniShare(Activity activity, int packageid)
	{
		sTheActivtiy = activity;
		Log.i(TAG, TEXT);
		shareQQ = new MiniShareToQQ(activity);
		mShareWeChat = new MiniShareToWeChat(activity, packageid);
		Init();
	}

	private void Init()
	{

	}
	
	/**
	 * Forwards results to the QQ helper only, so the host activity must call this from its own
	 * onActivityResult for QQ results to reach it.
	 */
	public void OnActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i(TAG, TEXT+"OnActivityResult");
		shareQQ.OnActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Callable from any thread; the dispatch is posted to the UI thread, so this returns before
	 * any share starts.
	 */
	public void StartMiniWorldShare(final String platformName, final String imgPath, final String url, final String title,
			final String content) {
		Log.i(TAG, TEXT + "ShareImage");
		sTheActivtiy.runOnUiThread(new Runnable() {
			public void run() {
				doShareToPlatform(platformName,imgPath,url,title,content);
			}
		});
	}
	
	/**
	 * "fx_qq" and "fx_qqkj" go to the QQ helper with the friend or QZone scene, "fx_wx" and
	 * "fx_pyq" to the WeChat helper with the friend or Moments scene; "fx_wb" and any other code
	 * are only logged. A null platformName throws on the first equals.
	 */
	private void doShareToPlatform(String platformName,final String imgPath, final String url, final String title, final String content)
	{
		String urlicon = CommonNatives.GetShareParams(SHARE_SHAREURLICON);
		if (platformName.equals("fx_qq")) {
			shareQQ.DoShareToQQ(imgPath, url, SHARE_SCENE_QQ, title, content, urlicon);
		} else if (platformName.equals("fx_qqkj")) {
			shareQQ.DoShareToQQ(imgPath, url, SHARE_SCENE_QZONE, title, content, urlicon);
		} else if (platformName.equals("fx_wx")) {
			mShareWeChat.DoShareToWeChat(imgPath, url, SHARE_SCENE_WECHAT, title, content, urlicon);
		} else if (platformName.equals("fx_pyq")) {
			mShareWeChat.DoShareToMoments(imgPath, url, SHARE_SCENE_MOMENTS, title, content, urlicon);
		} else if (platformName.equals("fx_wb")) {
			Log.d(TAG, "share to fx_wb");
		}else{
			Log.d(TAG, "share platformName:"+platformName);
		}
	}
	
	// 创建分享对话框，按配置隐藏不可用的平台
	private void createShareDialog(String jsonStr) {
		// Creates a new view and dialog on every call, replacing the previous ones. A disabled
		// entry is set to GONE, and its matching occupy view becomes INVISIBLE so it still takes
		// up its layout space.
		Log.d(TAG, "createShareDialog start");
		shareView = LayoutInflater.from(sTheActivtiy).inflate(R.layout.bottomdialog_minishare, null);
		shareDialog = new Dialog(sTheActivtiy, R.style.BottomDialogStyle);
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if(jsonObject!=null){
				// getBoolean throws when a key is missing, and the catch only logs. So a missing
				// "wxfriends" here, or any later missing key, skips every hide after that point,
				// including the Sina entry. Note that "wxfriends" controls the Moments entry,
				// while "wx" controls the WeChat friends entry.
				Log.d(TAG, "jsonObject = " + String.valueOf(jsonObject.getBoolean("wxfriends")));
				if(!jsonObject.getBoolean("minifriends")){
					shareView.findViewById(R.id.view_minishare_mini_friends).setVisibility(View.GONE);
					shareView.findViewById(R.id.view_minishare_occupy0).setVisibility(View.INVISIBLE);
				}
				if(!jsonObject.getBoolean("wxfriends")){
					shareView.findViewById(R.id.view_minishare_moments).setVisibility(View.GONE);
					shareView.findViewById(R.id.view_minishare_occupy1).setVisibility(View.INVISIBLE);
				}
				if(!jsonObject.getBoolean("wx")){
					shareView.findViewById(R.id.view_minishare_wechat).setVisibility(View.GONE);
					shareView.findViewById(R.id.view_minishare_occupy2).setVisibility(View.INVISIBLE);
				}
				if(!jsonObject.getBoolean("qq")){
					shareView.findViewById(R.id.view_minishare_qq).setVisibility(View.GONE);
					shareView.findViewById(R.id.view_minishare_occupy3).setVisibility(View.INVISIBLE);
				}
				if(!jsonObject.getBoolean("qzone")){
					shareView.findViewById(R.id.view_minishare_qzone).setVisibility(View.GONE);
					shareView.findViewById(R.id.view_minishare_occupy4).setVisibility(View.INVISIBLE);
				}
				shareView.findViewById(R.id.view_minishare_sina).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.d(TAG, "string to json error!");
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Built during field initialization without a Looper argument, so it binds to the looper of
	 * the thread constructing MiniShare. msg.what is the clicked view id and msg.obj a String
	 * array of image path, URL, title, text and icon URL. An array shorter than five, or an
	 * exception from a helper, is logged and reported as unhandled by returning false.
	 */
	private final Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			try {
				String[] shareParams = (String[]) msg.obj;

				// Title or text still empty after the click-time fallbacks, for example because
				// the native config string was empty, becomes the app_name resource.
				if (shareParams.length >= 3) {
					if (TextUtils.isEmpty(shareParams[2]))
						shareParams[2] = sTheActivtiy.getString(R.string.app_name);
				}
				if (shareParams.length >= 4) {
					if (TextUtils.isEmpty(shareParams[3]))
						shareParams[3] = sTheActivtiy.getString(R.string.app_name);
				}

				// The mini-friends entry ignores the array and asks the Lua side to show its own
				// frame.
				if (msg.what == R.id.view_minishare_mini_friends) {
					CommonNatives.CallLuaString("getglobal(\"MiniWorksShareMapFrame\"):Show();");
				} else if (msg.what == R.id.view_minishare_qq) {
					shareQQ.DoShareToQQ(shareParams[0], shareParams[1], SHARE_SCENE_QQ, shareParams[2], shareParams[3], shareParams[4]);
				} else if (msg.what == R.id.view_minishare_qzone) {
					shareQQ.DoShareToQQ(shareParams[0], shareParams[1], SHARE_SCENE_QZONE, shareParams[2], shareParams[3], shareParams[4]);
				} else if (msg.what == R.id.view_minishare_wechat) {
					mShareWeChat.DoShareToWeChat(shareParams[0], shareParams[1], SHARE_SCENE_WECHAT, shareParams[2], shareParams[3], shareParams[4]);
				} else if (msg.what == R.id.view_minishare_moments) {
					mShareWeChat.DoShareToMoments(shareParams[0], shareParams[1], SHARE_SCENE_MOMENTS, shareParams[2], shareParams[3], shareParams[4]);
				}else {
					return false;
				}
			} catch (Exception e) {
				Log.e(TAG, "handleMessage():", e);
				return false;	
			}	
			return true;
		}
	});
	
	// 显示分享对话框
	public void showShareDialog(String jsonStr,final String imgPath, final String url, final String title,String content) {
		// Must run on the UI thread, since it creates and shows a Dialog; the window is resized
		// after show().
		Log.d(TAG, "showShareDialog():jsonStr = " + jsonStr);
		Log.d(TAG, "showShareDialog():imgPath = " + imgPath);
		Log.d(TAG, "showShareDialog():url = " + url);
		Log.d(TAG, "showShareDialog():title = " + title);
		Log.d(TAG, "showShareDialog():content = " + content);
		createShareDialog(jsonStr);
		shareDialog.setContentView(shareView);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.show();
		
		// When the caller's title or content is null or empty, the WeChat and Moments entries use
		// the WeChat config strings and QQ and QZone use the QQ ones. Mini friends uses the
		// miniworld resource. Example: an empty title clicked on the QQ entry sets shareParams[2]
		// to GetShareParams(3).
		View.OnClickListener mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message m = mHandler.obtainMessage();
				m.what = v.getId();
				// Any other clicked view, such as the Sina entry, only closes the dialog.
				if (v.getId() == R.id.view_minishare_mini_friends || v.getId() == R.id.view_minishare_moments || v.getId() == R.id.view_minishare_wechat || v.getId() == R.id.view_minishare_qq || v.getId() == R.id.view_minishare_qzone) {
					String urlicon = CommonNatives.GetShareParams(SHARE_SHAREURLICON);
					String WechatUrlTitle = CommonNatives.GetShareParams(SHARE_WECHATURLTITLE);
					String WechatUrlText = CommonNatives.GetShareParams(SHARE_WECHATURLTEXT);
					String QQUrlTitle = CommonNatives.GetShareParams(SHARE_QQURLTITLE);
					String QQUrlText = CommonNatives.GetShareParams(SHARE_QQURLTEXT);
					String[] shareParams = new String[5];
					shareParams[0] = imgPath;
					shareParams[1] = url;
					shareParams[2] = title;
					shareParams[3] = content;
					shareParams[4] = urlicon; // url icon
					if(title == null || title.length()<=0){
						if (v.getId() == R.id.view_minishare_moments || v.getId() == R.id.view_minishare_wechat) {
							shareParams[2] = WechatUrlTitle ;
						} else if (v.getId() == R.id.view_minishare_qq || v.getId() == R.id.view_minishare_qzone) {
							shareParams[2] = QQUrlTitle ;
						}else {
							shareParams[2] = sTheActivtiy.getString(R.string.miniworld);
						}
					}
					if(content == null || content.length()<=0){
						if (v.getId() == R.id.view_minishare_moments || v.getId() == R.id.view_minishare_wechat) {
							shareParams[3] = WechatUrlText ;
						} else if (v.getId() == R.id.view_minishare_qq || v.getId() == R.id.view_minishare_qzone) {
							shareParams[3] = QQUrlText ;
						}else {
							shareParams[3] = sTheActivtiy.getString(R.string.miniworld);
						}
					}
					m.obj = shareParams;
					// The message is queued, so the share runs on a later looper pass, after
					// dismiss().
					mHandler.sendMessage(m);
					shareDialog.dismiss();
				}else{
					shareDialog.dismiss();
				}
			}
		};
		
		ViewGroup mViewMiniFriends = shareView.findViewById(R.id.view_minishare_mini_friends);
		ViewGroup mViewQQ = shareView.findViewById(R.id.view_minishare_qq);
		ViewGroup mViewQzone = shareView.findViewById(R.id.view_minishare_qzone);
		ViewGroup mViewWechat = shareView.findViewById(R.id.view_minishare_wechat);
		ViewGroup mViewMoments = shareView.findViewById(R.id.view_minishare_moments);
		ViewGroup mViewSina = shareView.findViewById(R.id.view_minishare_sina);
		
		mViewMiniFriends.setOnClickListener(mOnClickListener);
		mViewQQ.setOnClickListener(mOnClickListener);
		mViewQzone.setOnClickListener(mOnClickListener);
		mViewWechat.setOnClickListener(mOnClickListener);
		mViewMoments.setOnClickListener(mOnClickListener);
		mViewSina.setOnClickListener(mOnClickListener);

		// Removes decor padding and stretches the window to full width at the bottom edge of the
		// screen.
		Window window = shareDialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
	}

}
