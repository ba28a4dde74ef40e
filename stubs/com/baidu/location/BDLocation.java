package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's position (the SDK is not served and holds native code):
 * a fix with its type, city and coordinates.
 */
public class BDLocation {
	/** A fix could not be had (e.g. no permission or no network). */
	public static final int TypeServerError = 167;
	/** A GPS fix. */
	public static final int TypeGpsLocation = 61;
	/** A network fix, the kind the stand-in device reports. */
	public static final int TypeNetWorkLocation = 161;
	/** An offline fix. */
	public static final int TypeOffLineLocation = 66;
	/** A cached fix. */
	public static final int TypeCacheLocation = 65;

	private final int locType;
	private final String city;
	private final double latitude;
	private final double longitude;

	BDLocation(int locType, String city, double latitude, double longitude) {
		this.locType = locType;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
