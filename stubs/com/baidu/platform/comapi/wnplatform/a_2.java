package com.baidu.platform.comapi.wnplatform;

/**
 * Stand-in for the Baidu navigation SDK's engine state (the SDK is not served and holds native
 * code). Nothing in the app starts navigation, so the mode is 0 (none).
 */
public class a_2 {
	private static final a_2 STATE = new a_2();

	public static a_2 a() {
		return STATE;
	}

	/** The navigation mode. */
	public int c() {
		return 0;
	}
}
