package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

/**
 * Stand-in for the Baidu walk/ride navigation engine's entry point (the SDK is not served and
 * holds native code). Nothing in the app starts navigation, so the engine's map holder has no map
 * view: overlays built on it keep their items to themselves.
 */
public class c_2 {
	private static final c_2 ENGINE = new c_2();
	private final MapHolder holder = new MapHolder();

	public static c_2 a() {
		return ENGINE;
	}

	public MapHolder t() {
		return holder;
	}

	/** Holds the navigation map view. */
	public static class MapHolder {
		public MapView a() {
			return null;
		}
	}
}
