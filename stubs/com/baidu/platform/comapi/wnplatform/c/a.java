package com.baidu.platform.comapi.wnplatform.c;

import android.util.Log;

/**
 * Stand-in for the Baidu navigation SDK's logger (the SDK is not served and holds native code).
 */
public class a {
	public static void a(String tag, String message) {
		Log.d(tag, message);
	}
}
