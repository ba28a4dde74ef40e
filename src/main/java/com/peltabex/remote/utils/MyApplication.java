package com.peltabex.remote.utils;

import android.app.Application;
import android.os.Environment;

/**
 * The application: keeps the storage folder and the screen height that screens read.
 */
public class MyApplication extends Application {
	public static String SDCARD_PATH;
	public static int SCREEN_HEIGHT;

	@Override
	public void onCreate() {
		super.onCreate();
		SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
		SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
	}
}
