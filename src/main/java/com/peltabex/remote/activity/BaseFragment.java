/*
 * Fragment version of the BaseActivity helpers: a lazily built loading dialog and a loading, done
 * and error layout tied to the last content view passed.
 */
package com.peltabex.remote.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.peltabex.remote.R;
import com.peltabex.remote.utils.DefaultLoadingLayout;
import com.peltabex.remote.utils.LoadDialog;
import com.peltabex.remote.utils.SmartLoadingLayout;

public class BaseFragment extends Fragment{
	private Dialog dialog;
	public DefaultLoadingLayout mLayout;
	/**
	 * View the current layout wraps, compared by identity in onLoading.
	 */
	private View mContent;
	
	/**
	 * Needs the fragment attached to an activity, since getActivity() and getString() depend on
	 * it.
	 */
	protected void showDialog() {
		if (dialog == null) {
			dialog = LoadDialog.createDialog(getActivity(), getString(R.string.loading));
			dialog.show();
		} else {
			dialog.show();
		}
	}

	protected void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	protected void onLoading(View view) {
		// Built around the first view passed, and again when another view (a new fragment view)
		// is passed.
		if (mLayout == null || view != mContent) {
			mContent = view;
			mLayout = SmartLoadingLayout.createDefaultLayout(getActivity(), view);
			mLayout.onLoading();
		} else
			mLayout.onLoading();
	}

	/**
	 * Does nothing until onLoading has built a layout, and onError below behaves the same way.
	 */
	protected void onDone() {
		if (mLayout != null)
			mLayout.onDone();
	}

	protected void onError() {
		if (mLayout != null)
			mLayout.onError();
	}
}
