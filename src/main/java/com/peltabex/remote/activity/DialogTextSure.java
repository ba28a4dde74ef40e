/*
 * Confirmation dialog built like DeleteDialog but with its own layout and a transparent style. It
 * shows the caller's message; the confirm button dismisses it and then calls onSure, while cancel
 * or the back key just close it.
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
 * Description :确认Dialog <Dialog setContentView自定义的>
 */
public class DialogTextSure extends Dialog {
	private TextView if_text;
	private String text;
	private onSureLinstener linstener;
	private LinearLayout confirm_text;
	private LinearLayout cancel_text;

	public DialogTextSure(Context context, String text, onSureLinstener lin) {
		super(context, R.style.transparent_dialog);
		this.text = text;
		this.linstener = lin;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCancelable(true);
		this.getWindow().setContentView(R.layout.dialog_text_sure);
		if_text = (TextView) findViewById(R.id.if_text);
		if_text.setText(text);
		confirm_text = (LinearLayout) findViewById(R.id.confirm_text);
		cancel_text = (LinearLayout) findViewById(R.id.cancel_text);
		confirm_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the confirm button does nothing and the dialog stays open.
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
