/*
 * setImages installs a new PagerAdapter over the given drawable ids. The pager asks it to build
 * each page as a centre-cropped ImageView and to remove the page when it is dropped. The listener
 * field is read only at click time, so setListener may come before or after setImages.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A banner of images the user can page through; a tap on an image reports its position.
 */
public class SlideShowAdView extends ViewPager {
	private setOnPagerListener listener;

	public interface setOnPagerListener {
		void onPager(int position);
	}

	public SlideShowAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(setOnPagerListener listener) {
		this.listener = listener;
	}

	public void setImages(final int[] images) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// One page per drawable id; an empty array gives no pages.
				return images.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page's own view as its key, so identity is the
				// match.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageResource(images[position]);
				// position is captured per page, so a tap reports the page that was built for it.
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onPager(position);
						}
					}
				});
				// The page is added to the container before it is returned, because the pager
				// draws what its container holds.
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
