package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay description (the SDK is not served and holds native
 * code): something to put on the map. Markers are the only kind the app uses.
 */
public abstract class OverlayOptions {
}
