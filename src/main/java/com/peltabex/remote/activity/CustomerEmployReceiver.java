package com.peltabex.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The "CustomerEmployReceiver" broadcast: sent after a step on an online order, so that the detail
 * and the lists registered for it load again.
 */
public class CustomerEmployReceiver extends BroadcastReceiver {
	private final CustomerEmployReceiverListener listener;
	private final Context context;

	public CustomerEmployReceiver(CustomerEmployReceiverListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	/** Sends the broadcast (to every receiver of the action, this one included). */
	public void sendBroadCsat() {
		context.sendBroadcast(new Intent("CustomerEmployReceiver"));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		listener.onUpData();
	}

	public interface CustomerEmployReceiverListener {
		void onUpData();
	}
}
