/*
 * Shows one message in a transparent-style dialog; the text is given at construction and set on
 * R.id.text when the dialog is created. The constructor turns back-key cancel off and onCreate
 * turns it on again, while outside-touch cancel stays off.
 */
package com.peltabex.remote.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltabex.remote.R;

public class VipPayDialog extends Dialog {
	private String text;
	private TextView textView;

	public VipPayDialog(Context context, String text) {
		super(context, R.style.transparent_dialog);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		getWindow().setContentView(R.layout.vip_pay_dialog);
		textView = (TextView) findViewById(R.id.text);
		textView.setText(text);
	}

}
