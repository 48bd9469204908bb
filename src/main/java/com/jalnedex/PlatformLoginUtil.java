/*
 * Fetches the ad and module flags from Common's login address over HTTP and stores them in
 * Common's static fields, where other code reads them.
 */
package com.jalnedex;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class PlatformLoginUtil {
	private static PlatformLoginUtil loginUtil;

	public static PlatformLoginUtil getInstance() {
		if (null == loginUtil) {
			loginUtil = new PlatformLoginUtil();
		}
		return loginUtil;
	}

	// asks the game's server for the ad and module flags
	public void login() throws Exception {
		URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try (InputStream in = conn.getInputStream()) {
			// The \A delimiter makes Scanner return the whole body as one token; getInt throws if
			// a key is missing or not a number, and then neither flag is changed.
			JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			int adFlag = json.getInt("ad_flag");
			Common.MODULE_FLAG = json.getInt("module_flag");
			// AD_FLAG is written last, so code that waits for it to leave -1, as the tests do,
			// already sees MODULE_FLAG set.
			Common.AD_FLAG = adFlag;
		} finally {
			conn.disconnect();
		}
	}
}
