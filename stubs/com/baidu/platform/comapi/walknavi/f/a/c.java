package com.baidu.platform.comapi.walknavi.f.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

/**
 * Stand-in for the Baidu navigation SDK's guidance-icon table (the SDK is not served and holds
 * native code): the upper and lower image of a guidance kind. The stand-in has no turn art of its
 * own, so every kind gets the platform's up and down arrows.
 */
public class c {
	public static int[] a(RouteGuideKind kind) {
		return new int[] { android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float };
	}
}
