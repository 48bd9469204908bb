/*
 * Runs the whole flow once. It starts a loopback server that answers ad flag 1 and module flag 2,
 * and reads the launcher activity from the manifest. It then waits for the login to store the
 * flags and idles 3 s so the splash ad ends. Next it builds the game from the intent the splash
 * started. Last, it calls the ad entry points one second apart and tears everything down.
 */
package com.jalnedex;

import static com.jalnedex.AppTest.await;
import static com.jalnedex.AppTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The start, not a test: runs the app from its launcher activity with Robolectric as Android's host,
// and plays the game engine's part (not part of this code). mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		// Sends Robolectric's log to the console so the login and ad messages show.
		ShadowLog.stream = System.out;
		HttpServer server = GameServer.start(443, 1, 2);

		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class comes from the manifest rather than being named here.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
		// If no answer comes within 5 s, the run goes on and getAdFlag gives the default.
		await(() -> Common.AD_FLAG != -1);
		idle(3);
		server.stop(0);

		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class,
				shadowOf(splash.get()).getNextStartedActivity()).setup();
		AdManager.showBannerStatic();
		idle(1);
		AdManager.showInsertStatic();
		idle(1);
		AdManager.closeBannerStatic();
		idle(1);
		AdManager.showVideoStatic();
		idle(1);
		LoginActivity.finishActivity();
		game.pause().stop().destroy();
		System.out.println("ad flag " + Common.getAdFlag() + ", module flag " + Common.getModuleFlag());
	}
}
