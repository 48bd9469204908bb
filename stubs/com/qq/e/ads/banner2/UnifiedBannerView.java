// Stand-in for the ad SDK's banner (the SDK is not served here): no ad is fetched; a plain
// placeholder strip with the word AD shows once loaded.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends TextView {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String appId;
	private final String posId;
	private final UnifiedBannerADListener listener;

	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
		setText("AD");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0, 120, 60));
		setPadding(120, 24, 120, 24);
		setVisibility(GONE);
	}

	public void loadAD() {
		main.post(() -> {
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
				listener.onNoAD(new AdError(4001, "empty appId or posId"));
				return;
			}
			setVisibility(VISIBLE);
			listener.onADReceive();
			listener.onADExposure();
		});
	}

	public void destroy() {
		main.removeCallbacksAndMessages(null);
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
