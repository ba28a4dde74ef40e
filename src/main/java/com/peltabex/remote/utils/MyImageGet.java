package com.peltabex.remote.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.peltabex.remote.R;

/**
 * Gives Html.fromHtml the images of a text: the placeholder at once, then the fetched image,
 * at most as wide as the TextView, after which the text is laid out again.
 */
public class MyImageGet implements Html.ImageGetter {
	private final TextView textView;
	private final Context context;

	public MyImageGet(TextView textView, Context context) {
		this.textView = textView;
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		final LevelListDrawable drawable = new LevelListDrawable();
		Drawable empty = context.getResources().getDrawable(R.drawable.default_img);
		drawable.addLevel(0, 0, empty);
		drawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
		ImageLoadUtils.load(source, new ImageLoadUtils.Loaded() {
			@Override
			public void loaded(Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
				int width = bitmap.getWidth();
				if (textView.getWidth() > 0 && textView.getWidth() < width) {
					width = textView.getWidth();
				}
				drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
				drawable.setLevel(1);
				textView.setText(textView.getText());
			}
		});
		return drawable;
	}
}
