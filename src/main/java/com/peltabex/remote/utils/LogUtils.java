package com.peltabex.remote.utils;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug log of the requests and replies (logcat tag "remote"); save also appends the line to
 * log.txt in the app's storage folder.
 */
public class LogUtils {
	private static final String TAG = "remote";

	public static void Log(String text) {
		android.util.Log.d(TAG, text);
	}

	public static void LogURL(String name, String params) {
		android.util.Log.d(TAG, name + ": " + params);
	}

	public static void save(String text) {
		Log(text);
		try (FileWriter writer = new FileWriter(MyApplication.SDCARD_PATH + "/log.txt", true)) {
			writer.write(text + "\n");
		} catch (IOException e) {
			android.util.Log.w(TAG, e);
		}
	}
}
