package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK's coordinate (the SDK is not served and holds native code): a
 * latitude and longitude in degrees.
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
