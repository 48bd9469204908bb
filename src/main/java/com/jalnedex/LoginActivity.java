/*
 * First screen: shows a splash ad over a placeholder image while a background thread runs the
 * platform login, then opens AppActivity. Loading starts in onCreate when the SplashAD is built
 * with this activity as its listener; whichever of onADDismissed or onNoAD arrives starts
 * AppActivity and finishes this one. A static reference lets other code close the screen through
 * finishActivity.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener{
	/**
	 * Set at the end of onCreate and cleared by finishActivity, so static code can finish the
	 * current instance.
	 */
	private static Activity login = null;
	private static String TAG = "LoginActivity";
	
	/**
	 * Does nothing when no instance is held, so a second call after the first has no effect.
	 */
	public static void finishActivity() {
		if (login != null) {
			login.finish();
			login = null;
		}
	}
	
	private SplashAD splashAD;
    private ViewGroup container;
    private ImageView splashHolder;
    private TextView text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		container = this.findViewById(R.id.splash_container);
        splashHolder = this.findViewById(R.id.splashBg);
        text = this.findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);
        // Constructing the SplashAD starts the fetch; results arrive through the listener methods
        // below.
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
        
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

		// log in on a background thread
		Thread loginThread = new Thread() {
                @Override
                public void run() {
                	try {
                		PlatformLoginUtil.getInstance().login(); 
        	        } catch (Exception e) {          
        	        	Log.e(TAG, e.toString());
        	        }      
                }
        };
        loginThread.start();
        login = this;
	}
	
	private void fetchSplashAD(Activity activity, ViewGroup adContainer, String appId, String posId,
            SplashADListener adListener) {
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }
	
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
    }

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true consumes the key, so back cannot leave the splash screen before the ad
		// flow moves on.
		if(keyCode==KeyEvent.KEYCODE_BACK ||
				keyCode==KeyEvent.KEYCODE_HOME){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	    
	    
	@Override
	public void onADDismissed() {
		Log.i(TAG, "SplashADDismissed");
		next();
	}
	
	/**
	 * Finishing after starting AppActivity keeps the splash screen out of the back stack.
	 */
	private void next() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

	@Override
	public void onNoAD(AdError error) {
		 Log.i(TAG,String.format(
                 "LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                 error.getErrorMsg()));
		 // Same navigation as next(), so a failed ad load still leads into AppActivity.
		 Intent intent = new Intent(this, AppActivity.class);
	     startActivity(intent);
	     finish();
	}

	@Override
	public void onADPresent() {
		 Log.i(TAG, "SplashADPresent");
		 splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来
	}

	@Override
	public void onADClicked() {
		Log.i(TAG, "SplashADClicked");
	}

	@Override
	public void onADTick(long millisLeft) {
		Log.i(TAG, "SplashADTick " + millisLeft + "ms");
	}

	@Override
	public void onADExposure() {
		Log.i(TAG, "SplashADExposure");
	}
}
