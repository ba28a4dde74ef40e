package com.baidu.mapapi.model.inner;

/**
 * Stand-in for the Baidu map SDK's internal point (the SDK is not served and holds native code):
 * a latitude and longitude in degrees.
 */
public class GeoPoint {
	final double latitude;
	final double longitude;

	public GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
