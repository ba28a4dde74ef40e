package com.lidroid.xutils.http.client;

/**
 * Stands in for xUtils 2's HttpRequest: a small working replacement holding only the method enum
 * the app names.
 */
public class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}
