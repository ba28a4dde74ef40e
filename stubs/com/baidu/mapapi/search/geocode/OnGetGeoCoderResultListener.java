package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK's geocode listener (the SDK is not served and holds native
 * code).
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
