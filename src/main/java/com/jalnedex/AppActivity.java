/*
 * Ties the shared AdManager's banner and interstitial to the game screen's life: they are set up
 * once the activity is created and released before the base class destroys it.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

// the game's screen; the game engine that draws in it is not part of this code
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.getInstance().initBannerAndInterstitial(this);
	}

	@Override
	protected void onDestroy() {
		AdManager.getInstance().onDestroy();
		super.onDestroy();
	}
}
