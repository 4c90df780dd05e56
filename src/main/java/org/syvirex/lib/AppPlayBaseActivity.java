package org.syvirex.lib;

import android.app.Activity;

/**
 * The game's activity, as the pay SDK's exit sees it.
 */
public class AppPlayBaseActivity extends Activity {
}
