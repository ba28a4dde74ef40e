package com.peltabex.remote.utils;

import android.content.Context;
import android.view.View;

/**
 * Makes the loading layout that the base screens put around their content.
 */
public class SmartLoadingLayout {

	public static DefaultLoadingLayout createDefaultLayout(Context context, View content) {
		return new DefaultLoadingLayout(context, content);
	}
}
