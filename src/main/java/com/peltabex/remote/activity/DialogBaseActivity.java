/*
 * Base activity giving subclasses a title-less window, a modal progress dialog for requests, and a
 * loading and error layout laid over a chosen view.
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

public class DialogBaseActivity  extends Activity  {
	private Dialog dialog;
	public DefaultLoadingLayout mLayout;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before setContentView, since a window feature can
		// only be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
	}

	protected void showDialog() {
		if(dialog==null){
			dialog = LoadDialog.createDialog(this, getString(R.string.loading));
			dialog.show();
		}else{
			dialog.show();
		}
	}
	
	protected void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Dropping the reference means the next showDialog builds a fresh dialog.
			dialog = null;
		}
	}
	
	protected void onLoading(View view) {
		// Only the first call wraps a view; later calls reuse that layout and ignore their
		// argument.
		if(mLayout==null){
			mLayout = SmartLoadingLayout.createDefaultLayout(this, view);
			mLayout.onLoading();
		}else {
			mLayout.onLoading();
		}
	}
	protected void onDone() {
		// Before any onLoading call these do nothing.
		if(mLayout!=null){
			mLayout.onDone();
		}
	}
	protected void onError() {
		if(mLayout!=null){
		mLayout.onError();
		}
	}
}
