/*
 * Checks that Common's addresses follow RUN_MODE and that getAdFlag falls back to its default; the
 * @After restores the static fields for other tests.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class CommonTest {
	@After
	public void reset() {
		Common.RUN_MODE = 1;
		Common.AD_FLAG = -1;
	}

	@Test
	public void addressesFollowRunMode() {
		String[] paths = {"get_tp_user_info", "get_notice", "event", "pay_tp_cb"};
		for (int mode = 0; mode < 2; mode++) {
			Common.RUN_MODE = mode;
			String[] addresses = {Common.getLoginAddr(), Common.getNoticeAddr(), Common.getExceptionAddr(), Common.getCallBackUrl()};
			for (int i = 0; i < paths.length; i++) {
				// Mode 0 picks the test host and mode 1 the game host, each followed by /yf/ and
				// the path.
				assertEquals((mode == 0 ? "https://test" : "https://game") + ".gamestudio.example/yf/" + paths[i], addresses[i]);
			}
		}
	}

	@Test
	public void serverFlagCountsOnlyAboveZero() {
		// 0 is not above zero, so the default is returned.
		Common.AD_FLAG = 0;
		assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
		Common.AD_FLAG = 2;
		assertEquals(2, Common.getAdFlag());
	}
}
