/*
 * Draws the 26 letters in equal slots down the view and maps each touch's height to one slot. The
 * last reported slot is kept in chosen, so the dialog and listener fire only when the finger moves
 * into a new letter. Lifting or cancelling resets chosen and hides the dialog. Both the dialog and
 * the listener are optional.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltabex.remote.R;

/**
 * A column of the letters A to Z. Touching or sliding over it reports the letter under the finger
 * and shows it in the text dialog until the finger lifts.
 */
public class QuickLocationBar extends View {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchLetterChangeListener listener;
	private TextView dialog;
	/**
	 * -1 means no letter is held, so the first touch after a lift always reports, even the same
	 * letter again.
	 */
	private int chosen = -1;

	public interface OnTouchLetterChangeListener {
		void touchLetterChange(String letter);
	}

	public QuickLocationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.letter_bar_text));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setLetterChangeListener(OnTouchLetterChangeListener listener) {
		this.listener = listener;
	}

	public void setTextDialog(TextView dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each letter gets an equal slot, with text at 70% of the slot and the baseline at 0.8 of
		// it; a height of 520 gives 20 px slots, 14 px text and letter B's baseline at 36.
		float step = getHeight() / (float) LETTERS.length();
		paint.setTextSize(step * 0.7f);
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, step * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (dialog != null) {
				dialog.setVisibility(GONE);
			}
			return true;
		}
		// On a height of 520, y = 130 gives 130 / 520 * 26 = 6.5, which truncates to 6, "G"; the
		// clamp below pins a drag beyond the edges to A or Z.
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		index = Math.max(0, Math.min(LETTERS.length() - 1, index));
		if (index != chosen) {
			chosen = index;
			String letter = LETTERS.substring(index, index + 1);
			if (dialog != null) {
				dialog.setText(letter);
				dialog.setVisibility(VISIBLE);
			}
			if (listener != null) {
				listener.touchLetterChange(letter);
			}
		}
		// Returning true for every action, DOWN included, keeps the following move events coming
		// to this view.
		return true;
	}
}
