package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stands in for xUtils 2's BitmapUtils: a small working replacement of the members the app calls.
 * display fetches the image on its own thread and shows it on the main thread; it keeps no cache.
 */
public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	public void display(ImageView view, String url) {
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					main.post(() -> view.setImageBitmap(bitmap));
				}
			} catch (IOException e) {
				Log.w("BitmapUtils", "cannot load " + url, e);
			}
		}).start();
	}
}
