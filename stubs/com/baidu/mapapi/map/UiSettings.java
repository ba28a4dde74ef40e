package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's gesture and compass settings (the SDK is not served and holds
 * native code). The plain stand-in map has no gestures and no compass, so these change nothing.
 */
public class UiSettings {
	public void setAllGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setScrollGesturesEnabled(boolean enabled) {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
	}
}
