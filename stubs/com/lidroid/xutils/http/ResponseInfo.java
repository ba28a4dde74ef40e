package com.lidroid.xutils.http;

/**
 * Stands in for xUtils 2's ResponseInfo: a small working replacement of the members the app calls.
 * result is the body text of a request, or the file of a download.
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
