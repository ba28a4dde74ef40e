package com.lidroid.xutils.exception;

/**
 * Stands in for xUtils 2's HttpException: a small working replacement of the members the app
 * calls. The code is the HTTP status of a refused request, 0 when the request failed otherwise.
 */
public class HttpException extends Exception {

	private final int exceptionCode;

	public HttpException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
		this.exceptionCode = 0;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
