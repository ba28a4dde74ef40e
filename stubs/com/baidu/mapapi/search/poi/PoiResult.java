package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's search result (the SDK is not served and holds native
 * code): the places found.
 */
public class PoiResult {
	private final List<PoiInfo> places;

	PoiResult(List<PoiInfo> places) {
		this.places = places;
	}

	public List<PoiInfo> getAllPoi() {
		return places;
	}
}
