package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's status change (the SDK is not served and holds native code):
 * the status the map moves to.
 */
public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
