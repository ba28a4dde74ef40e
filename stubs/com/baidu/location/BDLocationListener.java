package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (the SDK is not served and holds native code):
 * receives the position a {@link LocationClient} reports.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	/** Hot-spot (Wi-Fi) news; the stand-in device has none to report. */
	void onConnectHotSpotMessage(String message, int type);
}
