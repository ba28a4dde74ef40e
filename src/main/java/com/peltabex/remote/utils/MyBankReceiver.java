package com.peltabex.remote.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The "MyBankReceiver" broadcast: a screen that added a bank card or Alipay account sends it,
 * and the account lists that registered this receiver reload (upDate).
 */
public class MyBankReceiver extends BroadcastReceiver {
	private final Context context;
	private MyBankReceiverListener listener;

	public interface MyBankReceiverListener {
		void upDate();
	}

	public MyBankReceiver(Context context) {
		this.context = context;
	}

	public MyBankReceiver(Context context, MyBankReceiverListener listener) {
		this(context);
		this.listener = listener;
	}

	public void sendBroadCast() {
		context.sendBroadcast(new Intent("MyBankReceiver").setPackage(context.getPackageName()));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.upDate();
		}
	}
}
