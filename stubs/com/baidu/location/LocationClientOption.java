package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options (the SDK is not served and holds native
 * code). The stand-in device always gives one bd09ll fix with its city, so the options are
 * accepted and change nothing.
 */
public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setOpenGps(boolean open) {
	}
}
