/*
 * Confirmation dialog that shows a caller-supplied message and runs the caller's onSure callback
 * when the sure button is tapped. The dialog is dismissed before the callback runs. Cancel or the
 * back key close it without calling back.
 */
package com.peltabex.remote.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;

/**
 * Description :删除特殊dialog
 */
public class DeleteDialog extends Dialog {

	private TextView if_text;
	private String text;
	private onSureLinstener linstener;
	private LinearLayout confirm_text;
	private LinearLayout cancel_text;

	public DeleteDialog(Context context, String text, onSureLinstener lin) {
		super(context, R.style.Shop_Dreage_Dialog);
		this.text = text;
		this.linstener = lin;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCancelable(true);
		this.getWindow().setContentView(R.layout.call_phone_dialog);
		if_text = (TextView) findViewById(R.id.text);
		if_text.setText(text);
		confirm_text = (LinearLayout) findViewById(R.id.sure);
		cancel_text = (LinearLayout) findViewById(R.id.cancel);
		confirm_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the sure button does nothing and the dialog stays open.
				if (linstener != null) {
					dismiss();
					linstener.onSure();
				}
			}
		});
		cancel_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Implemented by callers to run the confirmed action.
	 */
	public interface onSureLinstener {
		void onSure();
	}

}
