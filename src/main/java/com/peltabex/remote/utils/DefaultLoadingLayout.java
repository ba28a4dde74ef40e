package com.peltabex.remote.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltabex.remote.R;

/**
 * Loading, done and error states around a content view. It takes the content's place in its
 * parent and lays a loading panel or an error panel (with a retry button) over it; done shows the
 * content alone.
 */
public class DefaultLoadingLayout extends FrameLayout {
	private final View loading;
	private final View error;
	private final Button retry;

	DefaultLoadingLayout(Context context, View content) {
		super(context);
		wrap(content, this);
		LinearLayout load = panel(context);
		load.addView(new ProgressBar(context));
		load.addView(text(context, R.string.loading_layout_loading));
		loading = load;
		LinearLayout err = panel(context);
		err.addView(text(context, R.string.loading_layout_error));
		retry = new Button(context);
		retry.setText(R.string.loading_layout_retry);
		err.addView(retry);
		error = err;
		addView(loading);
		addView(error);
		onDone();
	}

	public void onLoading() {
		loading.setVisibility(VISIBLE);
		error.setVisibility(GONE);
	}

	public void onDone() {
		loading.setVisibility(GONE);
		error.setVisibility(GONE);
	}

	public void onError() {
		loading.setVisibility(GONE);
		error.setVisibility(VISIBLE);
	}

	public void setErrorButtonListener(View.OnClickListener listener) {
		retry.setOnClickListener(listener);
	}

	/** A centred, opaque panel that covers the content and takes its touches. */
	private static LinearLayout panel(Context context) {
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		panel.setBackgroundColor(Color.WHITE);
		panel.setClickable(true);
		return panel;
	}

	private static TextView text(Context context, int res) {
		TextView text = new TextView(context);
		text.setText(res);
		text.setPadding(0, 20, 0, 20);
		return text;
	}

	/**
	 * Puts frame in view's place in its parent, with view's layout parameters, and view inside
	 * frame, filling it where it filled its place. A view with no parent stays as it is.
	 */
	static void wrap(View view, FrameLayout frame) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent == null) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int index = parent.indexOfChild(view);
		parent.removeView(view);
		parent.addView(frame, index, lp);
		frame.addView(view, new LayoutParams(lp.width == LayoutParams.WRAP_CONTENT ? lp.width : LayoutParams.MATCH_PARENT,
				lp.height == LayoutParams.WRAP_CONTENT ? lp.height : LayoutParams.MATCH_PARENT));
	}
}
