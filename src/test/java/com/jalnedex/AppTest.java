/*
 * Robolectric tests drive the splash (LoginActivity) and the game screen (AppActivity) against the
 * ad stubs and a loopback GameServer. Common's static flags are shared by every test and reset
 * before each one. await polls in real time for work on other threads, such as the login request.
 * idle moves the paused main looper's clock forward, so callbacks the stubs posted with delays can
 * run. One example is the splash dismissal 3000 ms after the ad appears, which lets the splash
 * start the game.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import gameserver.GameServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Before
	public void reset() {
		// -1 is not above zero, so getAdFlag gives the default until a login stores an answer; the
		// login tests wait for AD_FLAG to leave -1.
		Common.AD_FLAG = -1;
		Common.MODULE_FLAG = -1;
		// Restored because one test blanks the splash id.
		Common.SPLASH_ID = "YOUR_SPLASH_POS_ID";
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	/**
	 * Waits at most 200 × 25 ms = 5 s and returns quietly on timeout, so callers must assert
	 * afterwards.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
	}

	static void idle(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static LoginActivity splash() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Checks that the splash launched AppActivity and is finishing, and returns that intent so the
	 * game screen can be built from it.
	 */
	static Intent started(LoginActivity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		return next;
	}

	/**
	 * The banner container is taken to be the first view added to the content root.
	 */
	static FrameLayout bannerContainer(Activity game) {
		return (FrameLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void splashShowsTheAdThenStartsTheGame() {
		LoginActivity splash = splash();
		assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
		// The one child is the stub's placeholder ad.
		assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Three seconds covers the stub's 3000 ms show time, so the dismissal fires and the game
		// starts.
		idle(3);
		started(splash);
	}

	@Test
	public void splashWithoutAdStartsTheGame() {
		Common.SPLASH_ID = "";
		LoginActivity splash = splash();
		// For an empty position id the stub reports code 4001 through onNoAD, and the game starts
		// at once, with no idling.
		assertTrue(logs("LoginActivity").contains("LoadSplashADFail, eCode=4001, errorMsg=empty appId or posId"));
		started(splash);
	}

	@Test
	public void splashSwallowsBackAndHomeOnly() {
		LoginActivity splash = splash();
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(0, KeyEvent.KEYCODE_HOME)));
		assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(0, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void loginStoresTheServersFlags() throws Exception {
		// Flags 2 and 3 differ from the default and from each other, so a swapped or ignored field
		// would show.
		HttpServer server = GameServer.start(443, 2, 3);
		try {
			splash();
			await(() -> Common.AD_FLAG != -1);
		} finally {
			server.stop(0);
		}
		assertEquals(2, Common.getAdFlag());
		assertEquals(3, Common.getModuleFlag());
	}

	@Test
	public void loginWithoutServerIsLoggedAndKeepsDefaults() throws Exception {
		LoginActivity splash = splash();
		// With no server listening, the connection is refused and the exception text is logged
		// under LoginActivity.
		BooleanSupplier failed = () -> logs("LoginActivity").stream().anyMatch(m -> m.startsWith("java.net.ConnectException"));
		await(failed);
		assertTrue(failed.getAsBoolean());
		// AD_FLAG stays -1, so getAdFlag falls back to the default of 1.
		assertEquals(1, Common.getAdFlag());
		idle(3);
		started(splash);
	}

	@Test
	public void finishActivityClosesTheSplash() {
		LoginActivity splash = splash();
		LoginActivity.finishActivity();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashReportsResumeAndPauseToUmeng() {
		UMConfigure.setLogEnabled(true);
		ActivityController<LoginActivity> splash = Robolectric.buildActivity(LoginActivity.class).setup();
		// Resume produces the first MobclickAgent log, and pause produces the second.
		assertEquals(1, logs("MobclickAgent").size());
		splash.pause();
		assertEquals(2, logs("MobclickAgent").size());
	}

	@Test
	public void gameScreenSetsAdsGoingAndReleasesThem() {
		LoginActivity splash = splash();
		idle(3);
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, started(splash)).setup();
		FrameLayout container = bannerContainer(game.get());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
		game.destroy();
		// Destroying the game releases the banner, which takes it out of the container.
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void gameBannerAndInterstitialFollowTheAdFlag() {
		View container = bannerContainer(Robolectric.buildActivity(AppActivity.class).setup().get());
		// With AD_FLAG 2, the banner and interstitial calls log nothing; with 1, they log the
		// receive and the open.
		Common.AD_FLAG = 2;
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		idle(1);
		assertTrue(logs("ADManager").isEmpty());
		Common.AD_FLAG = 1;
		AdManager.showBannerStatic();
		AdManager.showInsertStatic();
		idle(1);
		assertTrue(logs("ADManager").containsAll(List.of("BannerAD onADReceive", "InsertAd onADOpened")));
		Common.AD_FLAG = 2;
		// With flag 2, closing leaves the container visible; with flag 1, it hides it.
		AdManager.closeBannerStatic();
		idle(1);
		assertEquals(View.VISIBLE, container.getVisibility());
		Common.AD_FLAG = 1;
		AdManager.closeBannerStatic();
		idle(1);
		assertEquals(View.INVISIBLE, container.getVisibility());
	}

	@Test
	public void gameNativeAndVideoCallsIgnoreTheAdFlag() {
		Robolectric.buildActivity(AppActivity.class).setup();
		Common.AD_FLAG = 2;
		AdManager.showNativeStatic();
		AdManager.showNativeStaticHall();
		AdManager.showVideoStatic();
		idle(1);
		// All three calls open an interstitial even though AD_FLAG is 2.
		assertEquals(3, logs("ADManager").stream().filter("InsertAd onADOpened"::equals).count());
	}
}
