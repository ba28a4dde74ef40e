package com.peltabex.remote.utils;

/**
 * What a NetCall request reports, through UIReFlashHandle, on the main thread: the parsed reply
 * (status 1), the server's message (any other status, or a reply that cannot be read), or a
 * network failure.
 */
public interface MyDataListener<T> {
	void onSuccess(T t);

	void onFailed(String msg);

	void onErrorNet(String msg);
}
