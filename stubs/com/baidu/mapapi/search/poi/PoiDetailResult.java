package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's place-detail result (the SDK is not served and holds native
 * code). The app asks for no details, so none is ever made.
 */
public class PoiDetailResult {
}
