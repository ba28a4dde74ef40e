/*
 * Adapts DeleteDialog's onSureLinstener to the single-method OnSureListener, so confirming calls
 * listener.onsure() and nothing else.
 */
package com.peltabex.remote.utils;

import android.content.Context;

import com.peltabex.remote.activity.DeleteDialog;

/**
 * A yes/no question; confirming calls onsure.
 */
public class HintDialog extends DeleteDialog {

	public HintDialog(Context context, String text, final OnSureListener listener) {
		super(context, text, new onSureLinstener() {
			@Override
			public void onSure() {
				listener.onsure();
			}
		});
	}

	public interface OnSureListener {
		void onsure();
	}
}
