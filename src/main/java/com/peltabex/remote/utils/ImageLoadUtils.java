/*
 * Loads images for ImageViews and for MyImageGet through load. showImg checks the shared LRU
 * cache, sets the placeholder and queues a fetch on the three-thread pool. fetch checks the cache
 * again, downloads and decodes the image, and stores what decodes; load then posts the result back
 * through MAIN. The image_url tag on each view ties a finished fetch to that view's latest
 * request, so late results for an older url are dropped. bigImage reuses showImg for every pager
 * page.
 */
package com.peltabex.remote.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltabex.remote.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from their URLs: fetched and decoded on a background thread, set on the main
 * thread, with the default_img placeholder while loading and when the fetch fails.
 */
public class ImageLoadUtils {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/**
	 * The capacity counts bytes, not entries, because sizeOf returns each bitmap's byte count: a
	 * 1000 x 1000 ARGB_8888 bitmap counts 4,000,000, so two fit and a third evicts the least
	 * recently used.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/** Told on the main thread of the fetched bitmap, null when the fetch failed. */
	interface Loaded {
		void loaded(Bitmap bitmap);
	}

	public static void showImg(Context context, final String url, final ImageView imageView) {
		// A list row may be reused for another url before this one arrives: the tag keeps the last.
		imageView.setTag(R.id.image_url, url);
		// A null url skips the cache, since LruCache rejects null keys.
		Bitmap cached = url == null ? null : CACHE.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// The placeholder also covers the old image of a reused view while loading; a null or
		// empty url stops here and keeps it.
		imageView.setImageResource(R.drawable.default_img);
		if (url == null || url.length() == 0) {
			return;
		}
		load(url, new Loaded() {
			@Override
			public void loaded(Bitmap bitmap) {
				// The tag is compared because the view may have been given another url meanwhile;
				// a null bitmap leaves the placeholder in place.
				if (bitmap != null && url.equals(imageView.getTag(R.id.image_url))) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}

	/** Full-screen pager over the images, opened at index; a tap closes it. */
	public static void bigImage(final Context context, final ArrayList<String> urls, int index) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(context);
				showImg(context, urls.get(position), image);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Set after the adapter, so the index is checked against the pages the pager already
		// knows.
		pager.setCurrentItem(index);
		dialog.setContentView(pager);
		dialog.show();
	}

	static void load(final String url, final Loaded then) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				// Callbacks run on the main thread, so they may touch views; bitmap is null when
				// the fetch failed.
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						then.loaded(bitmap);
					}
				});
			}
		});
	}

	private static Bitmap fetch(String url) {
		// Checked again because another task may have cached this url after showImg looked.
		Bitmap bitmap = CACHE.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			try (InputStream in = conn.getInputStream()) {
				// decodeStream gives null for data that is no image; that null is not cached, so a
				// later request tries again.
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			// Connection, timeout and read failures all end up as null, which callers treat as a
			// failed fetch.
			return null;
		}
		if (bitmap != null) {
			CACHE.put(url, bitmap);
		}
		return bitmap;
	}
}
