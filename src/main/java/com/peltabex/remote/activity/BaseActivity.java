/*
 * Base for the app's activities: it forces portrait and no title bar, and offers a lazily built
 * loading dialog plus a loading, done and error layout that subclasses drive.
 */
package com.peltabex.remote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.peltabex.remote.R;
import com.peltabex.remote.utils.DefaultLoadingLayout;
import com.peltabex.remote.utils.LoadDialog;
import com.peltabex.remote.utils.SmartLoadingLayout;

public class BaseActivity extends Activity {
	private Dialog dialog;
	/**
	 * Public so subclasses can attach an error-retry listener after onError.
	 */
	public DefaultLoadingLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which is why subclasses call
		// super.onCreate first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
	}
	
	protected void showDialog() {
		if (dialog == null) {
			dialog = LoadDialog.createDialog(this, getString(R.string.loading));
			dialog.show();
		} else {
			dialog.show();
		}
	}

	/**
	 * Dropping the reference makes the next showDialog build a new dialog.
	 */
	protected void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * The layout wraps the first view passed; later calls reuse it whatever view they pass.
	 */
	protected void onLoading(View view) {
		if (mLayout == null) {
			mLayout = SmartLoadingLayout.createDefaultLayout(this, view);
			mLayout.onLoading();
		} else
			mLayout.onLoading();
	}

	protected void onDone() {
		if (mLayout != null)
			mLayout.onDone();
	}

	protected void onError() {
		if (mLayout != null)
			mLayout.onError();
	}
}
