/*
 * Opens MiniShare's share dialog with a JSON of per-platform flags and checks which entries show,
 * then taps entries to check where each share goes and which engine param fills an empty title or
 * content.
 */
package org.syvirex.minishare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.minitech.miniworld.common.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.syvirex.lib.CommonNatives;
import org.syvirex.lib.GameTestBase;

public class ShareDialogTest extends GameTestBase {
	/**
	 * qq and wx are false and the rest true; there is no key for sina.
	 */
	private static final String ALL_BUT_QQ_AND_WX =
			"{\"minifriends\":true,\"wxfriends\":true,\"wx\":false,\"qq\":false,\"qzone\":true}";

	private MiniShare share;

	@Before
	public void openGame() {
		share = startGame().mMiniShare;
		// Params 0 to 4 are filled with param0 to param4, so each assertion shows which param a
		// share used.
		for (int i = 0; i <= 4; i++) {
			CommonNatives.shareParams.put(i, "param" + i);
		}
	}

	private Dialog open(String json) {
		// Only the url is given, so the empty strings make the share fall back to the engine's
		// params.
		share.showShareDialog(json, "", "http://game/link", "", "");
		return ShadowDialog.getLatestDialog();
	}

	private void tap(String json, int entry) {
		open(json).findViewById(entry).performClick();
		// Shares started from a tap are checked only after the main looper is drained.
		runMainLooper();
	}

	@Test
	public void jsonFlagsHideEntriesAndSinaIsAlwaysHidden() {
		Dialog dialog = open(ALL_BUT_QQ_AND_WX);
		assertTrue(dialog.isShowing());
		// False flags and sina give GONE, which removes them from the layout, while the two occupy
		// spacers are INVISIBLE and keep their space.
		int[] gone = {R.id.view_minishare_qq, R.id.view_minishare_wechat, R.id.view_minishare_sina};
		int[] invisible = {R.id.view_minishare_occupy3, R.id.view_minishare_occupy2};
		int[] visible = {R.id.view_minishare_mini_friends, R.id.view_minishare_moments, R.id.view_minishare_qzone};
		for (int id : gone) {
			assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
		}
		for (int id : invisible) {
			assertEquals(View.INVISIBLE, dialog.findViewById(id).getVisibility());
		}
		for (int id : visible) {
			assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
		}
	}

	@Test
	public void jsonLackingAKeyStillOpens() {
		// Keys other than qq are absent here, and reading them must not stop the dialog from
		// opening.
		assertTrue(open("{\"qq\":false}").isShowing());
	}

	@Test
	public void emptyTitleAndContentTakeThePlatformsParams() {
		String all = "{\"minifriends\":true,\"wxfriends\":true,\"wx\":true,\"qq\":true,\"qzone\":true}";
		// A WeChat chat is scene 0 and Moments is scene 1, both titled from param 1 and described
		// from param 2; Qzone takes params 3 and 4 instead.
		tap(all, R.id.view_minishare_wechat);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals(0, req.scene);
		assertEquals("param1", req.message.title);
		assertEquals("param2", req.message.description);

		tap(all, R.id.view_minishare_moments);
		req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals(1, req.scene);
		assertEquals("param1", req.message.title);
		assertEquals("param2", req.message.description);

		tap(all, R.id.view_minishare_qzone);
		assertEquals("param3", Tencent.lastParams.getString("title"));
		assertEquals("param4", Tencent.lastParams.getString("summary"));
		assertEquals(1, Tencent.lastParams.getInt("cflag"));
	}

	@Test
	public void miniFriendsRunsTheLuaLine() {
		tap(ALL_BUT_QQ_AND_WX, R.id.view_minishare_mini_friends);
		// The mini-friends entry shares inside the game by running a Lua line rather than calling
		// any SDK.
		assertEquals("getglobal(\"MiniWorksShareMapFrame\"):Show();", CommonNatives.luaLines.get(0));
		assertNull(WXAPIFactory.lastReq);
		assertNull(Tencent.lastCall);
	}
}
