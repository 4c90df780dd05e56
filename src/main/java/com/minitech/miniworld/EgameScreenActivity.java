/*
 * Opens GameBaseActivity as soon as it is created and publishes itself in msSplashActivity,
 * through which the splash is later finished along with the game, as PayTest checks.
 */
package com.minitech.miniworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.syvirex.lib.GameBaseActivity;

/**
 * The launcher, a splash. It opens the game's activity and stays behind it until the game exits.
 */
public class EgameScreenActivity extends Activity {
	public static Activity msSplashActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		msSplashActivity = this;
		startActivity(new Intent(this, GameBaseActivity.class));
	}
}
