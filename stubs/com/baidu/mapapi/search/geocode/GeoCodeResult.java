package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK's geocode result (the SDK is not served and holds native
 * code). The app geocodes no address, so none is ever made.
 */
public class GeoCodeResult {
}
