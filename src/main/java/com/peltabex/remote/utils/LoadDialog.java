/*
 * Builds, but does not show, a title-less dialog holding a spinner and a text in one row; the
 * caller shows and dismisses it.
 */
package com.peltabex.remote.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "please wait" dialog of the base screens: a spinning progress and a text.
 */
public class LoadDialog {

	public static Dialog createDialog(Context context, String text) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only outside taps are ignored; the back key can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		// 16 dp in pixels, used around the row and as the gap before the text.
		int pad = ShowUtils.dip2px(context, 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setPadding(pad, 0, 0, 0);
		layout.addView(textView);
		dialog.setContentView(layout);
		return dialog;
	}
}
