package com.lidroid.xutils.http;

/**
 * Stands in for xUtils 2's HttpHandler: a small working replacement of the members the app calls.
 * A cancelled request stops reading and delivers no further callback.
 */
public class HttpHandler {

	private volatile boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
