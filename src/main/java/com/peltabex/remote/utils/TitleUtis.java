package com.peltabex.remote.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.remote.R;

/**
 * Fills the title bar of layout/title_bar.xml that a screen's layout includes: the title text,
 * the back button (closes the screen), and the optional text on the right (R.id.title_right,
 * whose text view is R.id.right_name). The screen handles clicks on the right itself.
 */
public class TitleUtis {

	public static void setTitle(final Activity activity, String title) {
		((TextView) activity.findViewById(R.id.title_name)).setText(title);
		activity.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	public static void setTitle(Activity activity, String title, String rightText) {
		setTitle(activity, title);
		((TextView) activity.findViewById(R.id.right_name)).setText(rightText);
	}

	public static void initTitle(Activity activity, String title) {
		setTitle(activity, title);
	}

	/** The white bar: dark text and the given icon in place of the back arrow. */
	public static void initTitleWhite(Activity activity, String title, int leftIcon, String rightText) {
		setTitle(activity, title, rightText);
		activity.findViewById(R.id.title).setBackgroundResource(R.color.title_white);
		((ImageView) activity.findViewById(R.id.title_left)).setImageResource(leftIcon);
		((TextView) activity.findViewById(R.id.back_name)).setTextColor(0xff333333);
		((TextView) activity.findViewById(R.id.title_name)).setTextColor(0xff333333);
		((TextView) activity.findViewById(R.id.right_name)).setTextColor(0xff333333);
	}

	/** Colours the status bar; called before setContentView. */
	public static void initSystemBar(Activity activity, int colorRes) {
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
		}
	}
}
