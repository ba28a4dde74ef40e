package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's place (the SDK is not served and holds native code): a
 * named place with its address and coordinates.
 */
public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
