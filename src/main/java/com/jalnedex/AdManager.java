/*
 * Shows banner and interstitial ads when asked through static calls. Each static method posts a
 * message code to a shared handler, and its handleMessage runs the matching instance method on the
 * thread that created the handler. initBannerAndInterstitial must run first: it stores the
 * context, builds the banner container and both ad objects, and only then creates the handler,
 * which is null until that point. Interstitials are shown from their load callback, and onDestroy
 * releases both ad objects.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdManager {
	public static final String TAG = "ADManager";
	
	private UnifiedBannerView banner;
	private UnifiedInterstitialAD interstitial;
	private FrameLayout bannerContainer;
			
	private Context ctx;
	private static AdManager adsManager;
	
	/**
	 * Message codes carried in Message.what; each must be distinct so handleMessage's switch can
	 * tell them apart.
	 */
	private static final int SHOW_BANNER = 1009;
	private static final int SHOW_INTERSTITIAL = 1010;
	private static final int CLOSE_BANNER = 1011;
	private static final int SHOW_NATIVEAD = 1013;
	private static final int SHOW_NATIVEAD_HALL = 1014;
	private static final int SHOW_VIDEOAD = 1015;
	
	/**
	 * Static so the static show methods can reach it; assigned only in initBannerAndInterstitial.
	 */
	private static Handler handler = null;
	
	public static AdManager getInstance(){
		if(null == adsManager){
			adsManager = new AdManager();
		}
		return adsManager;
	}
	
	/**
	 * Posts only when Common.getAdFlag() returns 1; with the default AD_FLAG of -1 the flag falls
	 * back to 1, so banners show unless AD_FLAG is set to a positive value other than 1.
	 */
	public static void showBannerStatic() {
		if(1 == Common.getAdFlag()) {
			Message msg = new Message();
			msg.what = SHOW_BANNER;
			handler.sendMessage(msg);
		}
	}
	
	public static void showInsertStatic() {
		if(1 == Common.getAdFlag()) {
			Message msg = new Message();
			msg.what = SHOW_INTERSTITIAL;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Unlike the banner and interstitial posts, this one skips the ad flag check.
	 */
	public static void showNativeStatic() {
		Message msg = new Message();
		msg.what = SHOW_NATIVEAD;
		handler.sendMessage(msg);
	}
	
	public static void showNativeStaticHall() {
		Message msg = new Message();
		msg.what = SHOW_NATIVEAD_HALL;
		handler.sendMessage(msg);
	}
	
	public static void showVideoStatic() {
		Message msg = new Message();
		msg.what = SHOW_VIDEOAD;
		handler.sendMessage(msg);
	}
	
	public static void closeBannerStatic() {
		if(1 == Common.getAdFlag()) {
			Message msg = new Message();
			msg.what = CLOSE_BANNER;
			handler.sendMessage(msg);
		}	
	}
	
	/**
	 * The context must be an Activity, since both init methods cast it.
	 */
	public void initBannerAndInterstitial(Context context) {
		this.ctx = context;
		initBannar(context);
		initInsert(context);
		
		handler = new AdHandler();
	}
	
	public void initBannar(Context context) {
		// Wrap-content container pinned to the bottom centre, added over the activity's existing
		// content rather than replacing it.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		bannerContainer = new FrameLayout(context);
		((Activity)context).addContentView(bannerContainer, layoutParams);
		
		banner = new UnifiedBannerView((Activity) context, Common.PLATFORM_AD_ID, Common.BANNER_ID, new UnifiedBannerADListener() {

	            @Override
	            public void onNoAD(AdError adError) {
	                Log.i(TAG, "BannerNoADCode=" + adError.getErrorCode());
	            }

				@Override
				public void onADReceive() {
					Log.i(TAG, "BannerAD onADReceive");
					
				}

				@Override
				public void onADExposure() {
					Log.i(TAG, "BannerAD onADExposure");
					
				}

				@Override
				public void onADClosed() {
					Log.i(TAG, "BannerAD onADClosed");
					
				}

				@Override
				public void onADClicked() {
					Log.i(TAG, "BannerAD onADClicked");
					
				}

				@Override
				public void onADLeftApplication() {
					Log.i(TAG, "BannerAD onADLeftApplication");
					
				}

				@Override
				public void onADOpenOverlay() {
					Log.i(TAG, "BannerAD onADOpenOverlay");
					
				}

				@Override
				public void onADCloseOverlay() {
					Log.i(TAG, "BannerAD onADCloseOverlay");
					
				}
	        });
		
		// The banner lives inside bannerContainer so closeBanner can hide it by visibility without
		// destroying it.
		bannerContainer.addView(banner);
	}
	
	public void initInsert(Context context) {
		this.interstitial = new UnifiedInterstitialAD((Activity)context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID, new UnifiedInterstitialADListener() {

	            @Override
	            public void onADReceive() {
	                // Showing from the receive callback means each showInsert call loads a fresh
	                // ad that appears as soon as loading ends; if nothing loads, onNoAD only logs
	                // and nothing is shown.
	                interstitial.show();
	                Log.i(TAG, "InsertAd onADReceive");
	            }
	            
	            @Override
	            public void onNoAD(AdError adError) {
	                Log.i(TAG, "InsertNoADCode=" + adError.getErrorCode());
	            }

	            public void onADOpened() {
	                Log.i(TAG, "InsertAd onADOpened");
	            }

	            public void onADExposure() {
	                Log.i(TAG, "InsertAd onADExposure");
	            }

	            public void onADClicked() {
	                Log.i(TAG, "InsertAd onADClicked");
	            }

	            public void onADLeftApplication() {
	                Log.i(TAG, "InsertAd onADLeftApplication");
	            }

	            public void onADClosed() {
	                Log.i(TAG, "InsertAd onADClosed");
	            }

	        });
	}
	
	/**
	 * Hides rather than removes, so a later showBannar can make it visible again.
	 */
	public void closeBanner() {
		Log.d(TAG, "on close banner");
		if(bannerContainer != null) {
			bannerContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showBannar(Context context) {
		Log.d(TAG, "on show banner");
		if(this.bannerContainer == null) {
			Log.d(TAG, "on show banner bannerContainer is null");
			return;
		}
		
		// Made visible before loadAD so a banner hidden by closeBanner reappears along with the
		// new load.
		this.bannerContainer.setVisibility(View.VISIBLE);
		banner.loadAD();
		Log.d(TAG, "on show banner end");
	}
	
	public void showInsert(Context context) {
		Log.d(TAG, "on show insert");
		this.interstitial.loadAD();	
	}
	
	public void showVideo() {
		this.showInsert(this.ctx);
	}
	
	public void onDestroy() {
		 if (banner != null) {
			 banner.destroy();
		 }
		 if(interstitial != null) {
			 interstitial.destroy();
		 }
	}
	
	/**
	 * Inner, non-static class so its cases can call the instance methods of the AdManager that
	 * created it.
	 */
	private class AdHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case SHOW_BANNER:
				showBannar(ctx);
				break;
			case SHOW_INTERSTITIAL:
				showInsert(ctx);
				break;
			case CLOSE_BANNER:
				closeBanner();
				break;
			// Native and hall codes both lead to an interstitial load, as SHOW_VIDEOAD does
			// through showVideo.
			case SHOW_NATIVEAD:
				showInsert(ctx);
				break;
			case SHOW_NATIVEAD_HALL:
				showInsert(ctx);
				break;
			case SHOW_VIDEOAD:
				showVideo();
				break;
			}
		}
	}
	
}
