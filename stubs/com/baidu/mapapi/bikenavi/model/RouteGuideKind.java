package com.baidu.mapapi.bikenavi.model;

/**
 * Stand-in for the Baidu ride/walk navigation SDK's guidance kinds (the SDK is not served and
 * holds native code): the turn a guidance icon shows.
 */
public enum RouteGuideKind {
	Front, Left, Right, Back, Start, End
}
