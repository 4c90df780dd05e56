/*
 * Drives MiniShare's QQ and Qzone shares from a started game and reads back what reached the QQ
 * SDK's recorded call, then feeds activity results in to check the share listener's logging. Each
 * share is followed by draining the main looper, so any work the share posted there has run before
 * the assertions.
 */
package org.syvirex.minishare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.syvirex.lib.CommonNatives;
import org.syvirex.lib.GameBaseActivity;
import org.syvirex.lib.GameTestBase;
import org.syvirex.minishare.qq.QQShareUtil;

public class QQShareTest extends GameTestBase {
	private GameBaseActivity game;

	@Before
	public void openGame() {
		game = startGame();
	}

	private void share(String platform, String imgPath, String url) {
		game.mMiniShare.StartMiniWorldShare(platform, imgPath, url, "Title", "Text");
		runMainLooper();
	}

	@Test
	public void qqFriendGetsLinkWithLocalImage() {
		// A link with a local image is expected as req_type 1, with the file in imageLocalUrl; a
		// chat share carries no cflag.
		share("fx_qq", "/pic.png", "http://game/link");
		assertEquals("shareToQQ", Tencent.lastCall);
		assertSame(game, Tencent.lastActivity);
		assertEquals(1, Tencent.lastParams.getInt("req_type"));
		assertEquals("/pic.png", Tencent.lastParams.getString("imageLocalUrl"));
		assertEquals("http://game/link", Tencent.lastParams.getString("targetUrl"));
		assertFalse(Tencent.lastParams.containsKey("cflag"));
	}

	@Test
	public void imageAloneIsAPicture() {
		// An empty url turns the same image into req_type 5, a picture-only share.
		share("fx_qq", "/pic.png", "");
		assertEquals(5, Tencent.lastParams.getInt("req_type"));
		assertEquals("/pic.png", Tencent.lastParams.getString("imageLocalUrl"));
	}

	@Test
	public void qzoneUrlAloneTakesTheEnginesIcon() {
		// Engine param 0 supplies the image when imgPath is empty, and Qzone marks itself with
		// cflag 1.
		CommonNatives.shareParams.put(0, "http://game/icon.png");
		share("fx_qqkj", "", "http://game/link");
		assertEquals(1, Tencent.lastParams.getInt("req_type"));
		assertEquals(1, Tencent.lastParams.getInt("cflag"));
		assertEquals("http://game/icon.png", Tencent.lastParams.getString("imageUrl"));
	}

	@Test
	public void weiboAndUnknownNamesSendNothing() {
		// fx_wb and any unrecognised platform name are expected to reach neither QQ nor WeChat.
		share("fx_wb", "/pic.png", "http://game/link");
		share("fx_other", "/pic.png", "http://game/link");
		assertNull(Tencent.lastCall);
		assertNull(WXAPIFactory.lastReq);
	}

	@Test
	public void qqResultsReachTheListener() {
		// QQ results are expected on request code 10103; RESULT_OK, RESULT_CANCELED and any other
		// result code map to complete, cancel and error.
		shadowOf(game).callOnActivityResult(10103, Activity.RESULT_OK, new Intent());
		assertTrue(logged("MiniShareToQQ.java : Share onComplete"));
		shadowOf(game).callOnActivityResult(10103, Activity.RESULT_CANCELED, null);
		assertTrue(logged("MiniShareToQQ.java : Share onCancel"));
		// Result code 5 is neither OK nor canceled, so it reaches onError, which logs the error's
		// text.
		QQShareUtil.getInstance(game).OnActivityResult(10103, 5, null);
		assertTrue(logged("QQShareUtil.java : Share onErrorresult 5"));
	}

	@Test
	public void otherRequestCodesAreNotQQResults() {
		shadowOf(game).callOnActivityResult(1, Activity.RESULT_OK, new Intent());
		assertFalse(logged("MiniShareToQQ.java : Share onComplete"));
	}

	@Test
	public void textIsPublishedAsQzoneMood() {
		QQShareUtil.getInstance(game).shareText("some text", 0);
		runMainLooper();
		assertEquals("publishToQzone", Tencent.lastCall);
		assertEquals(3, Tencent.lastParams.getInt("req_type"));
		assertEquals("some text", Tencent.lastParams.getString("summary"));
	}
}
