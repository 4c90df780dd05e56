/*
 * Runs payments and exits through the TMobileSDK that a started game installs, and checks what
 * reached the pay SDK, the engine's pay result and the analytics charge, plus the SDK's static pay
 * tables.
 */
package org.syvirex.platformsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.egame.terminal.paysdk.EgamePay;

import com.minitech.miniworld.EgameScreenActivity;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvirex.lib.GameBaseActivity;
import org.syvirex.lib.GameTestBase;

public class PayTest extends GameTestBase {
	private static void pay(int payIndex) {
		// The test expects the price 6 to reach the pay SDK as toolsPrice "6", and the 3 as
		// cpParams.
		TPSDK.sThePlatformSDK.Pay("Coins", 6f, "15", payIndex, 3, "imsi");
	}

	@Test
	public void payGoesThroughThePaySdkAndReportsTheCharge() {
		startGame();
		pay(0);
		assertEquals("6", EgamePay.lastPayParams.get("toolsPrice"));
		assertEquals("3", EgamePay.lastPayParams.get("cpParams"));
		// A refused payment reports result 2 with product and order "0"; a paid one reports 1 with
		// product 15.
		assertArrayEquals(new Object[] {2, "0", "0"}, TPSDKNatives.lastPayResult);
		// Slot 4 is onChargeRequest's virtualCurrencyAmount; the charge is reported even though
		// this payment was refused.
		assertEquals(55.0, TDGAVirtualCurrency.lastCharge[4]);

		EgamePay.answerPaid = true;
		pay(0);
		assertArrayEquals(new Object[] {1, "15", "0"}, TPSDKNatives.lastPayResult);
	}

	@Test
	public void otherPayIndexOnlyReportsTheCharge() {
		startGame();
		pay(1);
		// Only index 0 goes to the pay SDK, but another index still reports the charge.
		assertNull(EgamePay.lastPayParams);
		assertEquals(55.0, TDGAVirtualCurrency.lastCharge[4]);
	}

	private static void backThenAnswer(int button, boolean finished) {
		GameBaseActivity game = startGame();
		game.onBackPressed();
		// OnExist shows the pay SDK's exit dialog; its positive button finishes both the game and
		// the splash, and its negative button finishes neither.
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(button).performClick();
		runMainLooper();
		assertEquals(finished, game.isFinishing());
		assertEquals(finished, EgameScreenActivity.msSplashActivity.isFinishing());
	}

	@Test
	public void exitAnswerFinishesGameAndSplash() {
		backThenAnswer(DialogInterface.BUTTON_POSITIVE, true);
	}

	@Test
	public void cancelAnswerKeepsBoth() {
		backThenAnswer(DialogInterface.BUTTON_NEGATIVE, false);
	}

	@Test
	public void withoutPaySdkBackFinishesBothAtOnce() {
		ignorePaySdk();
		GameBaseActivity game = startGame();
		game.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(game.isFinishing());
		assertTrue(EgameScreenActivity.msSplashActivity.isFinishing());
	}

	@Test
	public void moreGamesOpensThePaySdks() {
		startGame();
		((TMobileSDK) TPSDK.sThePlatformSDK).MoreGame();
		assertEquals(1, EgamePay.moreGameCalls);
	}

	@Test
	public void payTables() {
		assertEquals(8, TMobileSDK.GetPayIndex("12", 3));
		assertEquals(4, TMobileSDK.GetPayIndex("15", 2));
		assertEquals(3, TMobileSDK.GetPayIndex("99", 2));
		assertEquals(2000, TMobileSDK.GetPayMiniCoinNum("13"));
		assertEquals(0, TMobileSDK.GetPayMiniCoinNum("99"));
	}
}
