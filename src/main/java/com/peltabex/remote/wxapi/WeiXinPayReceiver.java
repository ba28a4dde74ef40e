/*
 * Broadcast receiver that relays each delivery of the WeiXinPay action to an optional listener. It
 * can also send that action itself through the context it was built with, so one instance can
 * signal another instance registered elsewhere.
 */
package com.peltabex.remote.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WeiXinPayReceiver extends BroadcastReceiver {
	public static final String ACTION = "WeiXinPay";
	private WeiXinPayReceiverListener listener;
	private Context context;

	/**
	 * Built without a listener, the instance can still send the broadcast, but its onReceive then
	 * does nothing.
	 */
	public WeiXinPayReceiver(Context context) {
		this.context = context;
	}

	public WeiXinPayReceiver(WeiXinPayReceiverListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	public interface WeiXinPayReceiverListener {
		public void onUpData();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.listener != null) {
			this.listener.onUpData();
		}

	}

	public void sendBroadCsat() {
		Intent intent = new Intent();
		intent.setAction(ACTION);
		this.context.sendBroadcast(intent);
	}
}
