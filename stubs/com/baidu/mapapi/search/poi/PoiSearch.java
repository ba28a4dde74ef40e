package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.Place;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's place search (the SDK is not served and holds native code):
 * it searches the stand-in's place data (see {@link Place}).
 */
public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Finds the places of the option's city whose name or address holds its keyword, at most
	 * pageCapacity. The result reaches, on the main looper, the listener set by then.
	 */
	public void searchInCity(PoiCitySearchOption option) {
		final List<PoiInfo> found = new ArrayList<PoiInfo>();
		if (!TextUtils.isEmpty(option.keyword)) {
			for (Place p : Place.all()) {
				if (found.size() < option.pageCapacity && p.inCity(option.city)
						&& (p.info.name.contains(option.keyword) || p.info.address.contains(option.keyword))) {
					found.add(p.info);
				}
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(new PoiResult(found));
				}
			}
		});
	}

	/** Drops the answers not yet delivered. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
