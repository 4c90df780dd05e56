package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

/**
 * Stand-in for the carrier's pay SDK (billing); the SDK and its pay service are not here. It
 * answers unpaid unless a test's own call sets answerPaid, and keeps what it was asked.
 */
public class EgamePay {
	public static final int ERROR_NOT_PAID = -1;

	public static boolean answerPaid = false;
	public static Activity initActivity = null;
	public static Map<String, String> lastPayParams = null;
	public static int moreGameCalls = 0;

	public static void init(Activity activity) {
		initActivity = activity;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		lastPayParams = params;
		if (answerPaid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, ERROR_NOT_PAID);
		}
	}

	/** Asks with a plain dialog whether to leave the game. */
	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.show();
	}

	public static void moreGame(Activity activity) {
		moreGameCalls++;
	}
}
