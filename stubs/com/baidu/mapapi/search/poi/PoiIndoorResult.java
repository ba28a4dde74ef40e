package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's indoor search result (the SDK is not served and holds native
 * code). The app makes no indoor search, so none is ever made.
 */
public class PoiIndoorResult {
}
