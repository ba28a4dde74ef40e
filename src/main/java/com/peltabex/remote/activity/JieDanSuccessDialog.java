/*
 * Dialog with the white-background style that shows the jie_dan_success layout; it can be
 * cancelled by the user, and close dismisses it.
 */
package com.peltabex.remote.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.peltabex.remote.R;

public class JieDanSuccessDialog extends Dialog {

	public JieDanSuccessDialog(Context context) {
		super(context, R.style.dialog_white_background);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		getWindow().setContentView(R.layout.jie_dan_success);

	}
	
	public void close() {
		dismiss();
	}
}
