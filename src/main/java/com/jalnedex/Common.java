/*
 * Holds the app's static settings: ad slot IDs, flags with fallbacks, and server endpoints chosen
 * by RUN_MODE. Each endpoint array keeps the test address at index 0 and the release address at
 * index 1, and the getters index it with getCodeMode().
 */
package com.jalnedex;

public class Common {
	public static int APP_ID = 111;
	public static int PLAFORM_ID = 10;
	
	public static int STORE_TYPE = 2;
	public static int EXIT_TYPE = 1;
	
	public static int DEFAULT_AD_FLAG = 1;
	public static int DEFAULT_MODULE_FLAG = 1;
	
	/**
	 * -1 means unset; getAdFlag and getModuleFlag treat any value of 0 or below as unset and
	 * return the default instead.
	 */
	public static int AD_FLAG = -1;
	public static int MODULE_FLAG = -1;
	
	/**
	 * Replaced whole on each setTextException call, not appended to.
	 */
	public static String textException = "";
	
	private static final String LOGIN_ADDRESS_RELEASE = "https://game.gamestudio.example/yf/get_tp_user_info";
	private static final String LOGIN_ADDRESS_TEST = "https://test.gamestudio.example/yf/get_tp_user_info";
	
	private static final String NOTICE_ADDRESS_RELEASE = "https://game.gamestudio.example/yf/get_notice";
	private static final String NOTICE_ADDRESS_TEST = "https://test.gamestudio.example/yf/get_notice";
	
	private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "https://game.gamestudio.example/yf/event";
	private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "https://test.gamestudio.example/yf/event";
	
	private static final String PAY_CALLBACK_ADDRESS_RELEASE = "https://game.gamestudio.example/yf/pay_tp_cb";
	private static final String PAY_CALLBACK_ADDRESS_TEST = "https://test.gamestudio.example/yf/pay_tp_cb";
	
	public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";
	public static String BANNER_ID = "YOUR_BANNER_POS_ID";
	public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
	public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";
	public static final String SPLASH_AD_DESC = "休闲游戏首选";
	
	
	/**
	 * Index into the endpoint arrays: 0 selects test, 1 release; any other value makes the address
	 * getters throw ArrayIndexOutOfBoundsException.
	 */
	public static int RUN_MODE = 1;
	public static int DEBUG_MODE = 0;
	
		
	/**
	 * Order matters: test first, release second, to match RUN_MODE values.
	 */
	private static final String[] LOGIN_ADDR = {
		LOGIN_ADDRESS_TEST,
		LOGIN_ADDRESS_RELEASE
	};
	
	private static final String[] NOTICE_ADDR = {
		NOTICE_ADDRESS_TEST,
		NOTICE_ADDRESS_RELEASE
	};
	
	private static final String[] EXCEPTION_ADDR = {
		EXCEPTION_HANDLE_ADDRESS_TEST,
		EXCEPTION_HANDLE_ADDRESS_RELEASE
	};
	
	private static final String[] CALLBACK_ADDR = {
		PAY_CALLBACK_ADDRESS_TEST,
		PAY_CALLBACK_ADDRESS_RELEASE
	};

	public static int getCodeMode() {
		return RUN_MODE;
	}
	
	public static int getDebugMode() {
		return DEBUG_MODE;
	}
	
	public static String getLoginAddr() {
		return LOGIN_ADDR[getCodeMode()];
	}
	
	public static String getNoticeAddr() {
		return NOTICE_ADDR[getCodeMode()];
	}
	
	public static String getExceptionAddr() {
		return EXCEPTION_ADDR[getCodeMode()];
	}
	
	public static void setTextException(String text) {
		textException = text;
	}
	
	public static String getTextException() {
		return textException;
	}
	
	
	public static String getCallBackUrl() {
		return CALLBACK_ADDR[getCodeMode()];
	}
	
	
	/**
	 * Example: AD_FLAG -1 returns DEFAULT_AD_FLAG 1, so ads run; AD_FLAG 2 returns 2, which the 1
	 * == check in AdManager treats as off. Zero cannot turn ads off, since it falls back to the
	 * default.
	 */
	public static int getAdFlag() {
		if(AD_FLAG > 0) {
			return AD_FLAG;
		} else {
			return DEFAULT_AD_FLAG;
		}
	}
	
	public static int getModuleFlag() {
		if(MODULE_FLAG > 0) {
			return MODULE_FLAG;
		} else {
			return DEFAULT_MODULE_FLAG;
		}
	}

}
