/*
 * Checks MiniShare's WeChat paths against the recorded request: a local image file, a picture
 * fetched over HTTP and engine param 0 when no image is given all become webpage messages with a
 * thumbnail. It also covers the Moments version gate, the packageid to app id mapping and
 * WXEntryActivity's handling of WeChat's answer.
 */
package org.syvirex.minishare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.minitech.miniworld.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.syvirex.lib.CommonNatives;
import org.syvirex.lib.GameBaseActivity;
import org.syvirex.lib.GameTestBase;

public class WeChatShareTest extends GameTestBase {
	/**
	 * The picture is 300 by 200, not square, so the 150 by 150 thumbnail scaling runs on real PNG
	 * bytes.
	 */
	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Serves a picture on this machine and gives its address. */
	private static String servePicture(HttpServer server) {
		final byte[] picture = png();
		// Sent as octet-stream with its exact length, so the download must not rely on an image
		// content type.
		server.createContext("/pic", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, picture.length);
			exchange.getResponseBody().write(picture);
			exchange.close();
		});
		server.start();
		// The server was bound to port 0, so the port that the system chose is read back here.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/pic";
	}

	private static SendMessageToWX.Req sent() {
		return (SendMessageToWX.Req) WXAPIFactory.lastReq;
	}

	private static void assertWebpage(int scene, String title, String description, String url) {
		assertEquals(scene, sent().scene);
		assertEquals(title, sent().message.title);
		assertEquals(description, sent().message.description);
		assertEquals(url, ((WXWebpageObject) sent().message.mediaObject).webpageUrl);
		// A thumbnail exists only when a bitmap was loaded, so this proves the picture was read.
		assertNotNull(sent().message.thumbData);
	}

	@Test
	public void chatWithLocalImageSendsWebpageWithThumbnail() throws Exception {
		GameBaseActivity game = startGame();
		File image = new File(game.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(png());
		}
		// There is no looper drain here, so the request must be sent before StartMiniWorldShare
		// returns.
		game.mMiniShare.StartMiniWorldShare("fx_wx", image.getPath(), "http://game/link", "Title", "Text");
		assertWebpage(0, "Title", "Text", "http://game/link");
	}

	@Test
	public void momentsAndUrlAloneDownloadTheirPictures() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		try {
			String picture = servePicture(server);
			GameBaseActivity game = startGame();
			// imgPath is the HTTP address itself, so the picture must be downloaded.
			game.mMiniShare.StartMiniWorldShare("fx_pyq", picture, "http://game/link", "Title", "Text");
			assertWebpage(1, "Title", "Text", "http://game/link");

			// With an empty imgPath, the picture comes from engine param 0.
			CommonNatives.shareParams.put(0, picture);
			game.mMiniShare.StartMiniWorldShare("fx_wx", "", "http://game/other", "T2", "C2");
			assertWebpage(0, "T2", "C2", "http://game/other");
		} finally {
			// Stopped even when an assertion fails, which releases the port.
			server.stop(0);
		}
	}

	@Test
	public void momentsOnTooOldWeChatOnlyShowsToast() {
		// One below the Moments threshold, so isSupportWX fails and only the toast is expected.
		WXAPIFactory.supportApi = 0x21020000;
		startGame().mMiniShare.StartMiniWorldShare("fx_pyq", "", "http://game/link", "Title", "Text");
		assertEquals("手机上微信版本不支持分享到朋友圈", ShadowToast.getTextOfLatestToast());
		assertNull(WXAPIFactory.lastReq);
	}

	@Test
	public void channelPicksTheRegisteredAppId() {
		GameBaseActivity game = startGame();
		// Each MiniShare registers again; packageid 300 is expected to give the same app id as 2,
		// and 65 the default one.
		new MiniShare(game, 2);
		assertEquals("YOUR_WECHAT_APP_ID_02", WXAPIFactory.registeredAppId);
		new MiniShare(game, 300);
		assertEquals("YOUR_WECHAT_APP_ID_02", WXAPIFactory.registeredAppId);
		new MiniShare(game, 65);
		assertEquals("YOUR_WECHAT_APP_ID_DEFAULT", WXAPIFactory.registeredAppId);
	}

	@Test
	public void weChatCallbackReachesOnRespAndCloses() {
		// errCode 0 must log success and finish the activity at once; -2 must log cancel.
		Intent intent = new Intent().putExtra("errCode", 0);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
		assertTrue(logged("WXEntryActivity.javaparse resp: success"));
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", -2)).setup();
		assertTrue(logged("WXEntryActivity.javaparse resp: cancel"));
	}
}
