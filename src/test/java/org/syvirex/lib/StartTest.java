/*
 * Checks that launching the splash leads to a game activity that wires sharing and pay to itself,
 * and that the manifest flag keeps the pay SDK from being initialised.
 */
package org.syvirex.lib;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.minitech.miniworld.EgameScreenActivity;

import org.junit.Test;
import org.syvirex.minishare.MiniShare;
import org.syvirex.platformsdk.TMobileSDK;
import org.syvirex.platformsdk.TPSDK;

public class StartTest extends GameTestBase {
	@Test
	public void launcherOpensTheGameWhichSetsUpShareAndPay() {
		GameBaseActivity game = startGame();
		assertTrue(EgameScreenActivity.msSplashActivity instanceof EgameScreenActivity);
		assertSame(game, MiniShare.sTheActivtiy);
		assertTrue(TPSDK.sThePlatformSDK instanceof TMobileSDK);
		assertSame(game, TPSDK.sTheActivtiy);
		assertSame(game, EgamePay.initActivity);
	}

	@Test
	public void buildWithoutPaySdkDoesNotInitIt() {
		// Set before startGame, because the flag is read only in GameBaseActivity.onCreate.
		ignorePaySdk();
		startGame();
		assertTrue(GameBaseActivity.IgnoreTPPaySDK());
		assertNull(EgamePay.initActivity);
	}
}
