/*
 * The setters only store values, and nothing shows until drawView rebuilds one weighted TextView
 * per label, with a round dot above its text. onDraw then reads the laid-out children to draw a
 * line through the dot centres: progress colour up to the completed step, bar colour from there to
 * the last. So drawView must follow the setters, and it must run again after any change.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of labelled steps joined by a bar. Steps up to the completed position get the progress
 * colour, the rest the bar colour. The setters chain; drawView builds the row.
 */
public class StepsView extends LinearLayout {
	/**
	 * Dot diameter in pixels; it also sets the bar's thickness (6) and height.
	 */
	private static final int DOT = 24;
	private final Paint paint = new Paint();
	private String[] labels = {};
	private int barColor, progressColor, labelColor;
	private int completed;

	public StepsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A LinearLayout skips onDraw by default; without this the bar would not appear.
		setWillNotDraw(false);
	}

	public StepsView setLabels(String[] labels) {
		this.labels = labels;
		return this;
	}

	public StepsView setBarColorIndicator(int color) {
		barColor = color;
		return this;
	}

	public StepsView setProgressColorIndicator(int color) {
		progressColor = color;
		return this;
	}

	public StepsView setLabelColorIndicator(int color) {
		labelColor = color;
		return this;
	}

	public StepsView setCompletedPosition(int position) {
		completed = position;
		return this;
	}

	public void drawView() {
		removeAllViews();
		for (int i = 0; i < labels.length; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// completed is inclusive: a completed value of 1 colours steps 0 and 1.
			dot.setColor(i <= completed ? progressColor : barColor);
			dot.setSize(DOT, DOT);
			TextView step = new TextView(getContext());
			step.setText(labels[i]);
			step.setTextColor(labelColor);
			step.setGravity(Gravity.CENTER_HORIZONTAL);
			step.setCompoundDrawablesWithIntrinsicBounds(null, dot, null, null);
			// Width 0 and weight 1 give each step an equal share of the row.
			addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		invalidate();
	}

	/** The bar runs behind the dots, from the first step to the last. */
	@Override
	protected void onDraw(Canvas canvas) {
		int n = getChildCount();
		// With fewer than two steps there is no span to join.
		if (n < 2) {
			return;
		}
		// The line runs at the dots' centre, as each dot sits at the top of its child, below the
		// padding.
		float y = getPaddingTop() + DOT / 2f;
		// Clamped to the last step: with 4 steps, a completed value of 9 draws the whole line in
		// the progress colour.
		float end = centre(getChildAt(Math.min(completed, n - 1)));
		paint.setStrokeWidth(DOT / 4f);
		paint.setColor(barColor);
		canvas.drawLine(end, y, centre(getChildAt(n - 1)), y, paint);
		paint.setColor(progressColor);
		canvas.drawLine(centre(getChildAt(0)), y, end, y, paint);
	}

	private static float centre(View child) {
		return (child.getLeft() + child.getRight()) / 2f;
	}
}
