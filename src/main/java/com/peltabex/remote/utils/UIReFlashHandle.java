/*
 * Handler that turns messages delivered to its thread into listener calls. For NONET and FAILED,
 * obj is passed on as a String error text; for SUCCESS, obj is cast to T. Any other what value is
 * ignored.
 */
package com.peltabex.remote.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Type;

public class UIReFlashHandle<T> extends Handler {
	protected MyDataListener<T> listener;
	protected Type type;

	public final static int NONET = -1, FAILED = 0, SUCCESS = 1;

	/**
	 * listener is called on every matching message without a null check, so it must not be null.
	 */
	public UIReFlashHandle(MyDataListener<T> listener, Type type) {
		super();
		this.listener = listener;
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case NONET:
			listener.onErrorNet((String) msg.obj);
			break;
		case FAILED:
			listener.onFailed((String) msg.obj);
			break;
		case SUCCESS:
			listener.onSuccess((T) msg.obj);
			break;
		}
	}

}
