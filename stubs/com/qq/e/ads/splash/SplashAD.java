// Stand-in for the ad SDK's splash ad (the SDK is not served here): no ad is fetched; a plain
// placeholder block with the word AD stands in the container for a few seconds, then goes.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
	private static final long SHOW_MILLIS = 3000;

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
			main.post(() -> listener.onNoAD(new AdError(4001, "empty appId or posId")));
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText("AD");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(200, 80, 0));
		main.post(() -> {
			container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onADPresent();
			listener.onADExposure();
		});
		for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
			long millisLeft = left;
			main.postDelayed(() -> listener.onADTick(millisLeft), SHOW_MILLIS - left);
		}
		main.postDelayed(() -> {
			container.removeView(ad);
			listener.onADDismissed();
		}, SHOW_MILLIS);
	}
}
