// Stand-in for the ad SDK's interstitial (the SDK is not served here): no ad is fetched or drawn;
// it answers its listener as the SDK would.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String appId;
	private final String posId;
	private final UnifiedInterstitialADListener listener;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		main.post(() -> {
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
				listener.onNoAD(new AdError(4001, "empty appId or posId"));
			} else {
				listener.onADReceive();
			}
		});
	}

	public void show() {
		main.post(() -> {
			listener.onADOpened();
			listener.onADExposure();
		});
	}

	public void destroy() {
		main.removeCallbacksAndMessages(null);
	}
}
