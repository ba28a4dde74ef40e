/*
 * Expanding layout that needs exactly two LinearLayout children. The first child is always shown.
 * The second starts GONE and is slid open or shut by setShow. onMeasure records the second child's
 * natural height once, and setShow animates that child between zero and this height over 300 ms,
 * adding the R.anim.animalpha animation when opening.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.peltabex.remote.R;

public class ExpandLinearLayout extends LinearLayout {
	


	

	public boolean isShow() {
		return isShow;
	}

	/**
	 * Before the first measure pass hide_layoutHeight is still 0, so a call made then animates
	 * toward height 0.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
		showView(hide_layout, hide_layoutHeight, isShow);
	}

	private int Height = 0;
	

	private boolean isShow;
	private LinearLayout show_layout;
	private LinearLayout hide_layout;
	private int hide_layoutHeight=0;
	private Context context;
	
	public ExpandLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public ExpandLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ExpandLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Any other child count is rejected before show_layout and hide_layout are assigned.
		if(getChildCount() != 2){
			throw new IllegalStateException("请写两个子孩子");
		}
		// Both children are cast to LinearLayout, so any other view type throws ClassCastException
		// here.
		show_layout=(LinearLayout) getChildAt(0);
		// 一开始要把第二个隐藏掉
		hide_layout= (LinearLayout) getChildAt(1);
		hide_layout.setVisibility(View.GONE);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A spec of 0 is UNSPECIFIED with size 0, which lets each child report its natural height.
		// The result is cached and measured again only while it is still 0.
		if (Height == 0) {
			show_layout.measure(widthMeasureSpec, 0);
			Height = show_layout.getMeasuredHeight();
		}
		if (hide_layoutHeight==0) {
			hide_layout.measure(widthMeasureSpec, 0);
			hide_layoutHeight=hide_layout.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 给一个view做动画显示 并且自己做了隐藏伸缩 让使用者不用去考虑
	 * 
	 * @param v
	 */
	private void showView(View v,int targetHeight,boolean isShow) {
		if (isShow) {
			Animation animation = new DropDownAnim(targetHeight, v, isShow);
			animation.setDuration(300);
			startAnimation(animation);
			Animation loadAnimation = AnimationUtils.loadAnimation(context,
					R.anim.animalpha);
			v.startAnimation(loadAnimation);
		} else {
			// Collapsing leaves the view VISIBLE with height 0 rather than setting it back to
			// GONE.
			Animation animation = new DropDownAnim(targetHeight, v, isShow);
			animation.setDuration(300);
			startAnimation(animation);
		}
	}

	class DropDownAnim extends Animation {
		private View view;
		private boolean down;
		private int targetHeight;

		public DropDownAnim(int targetHeight, View view, boolean down) {
			this.targetHeight = targetHeight;
			this.view = view;
			this.down = down;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			int newHeight;
			if (down) {
				// Height follows the interpolated time; for example, a target of 200 at time 0.5
				// gives 100, and collapsing at the same time also gives 100.
				newHeight = (int) (targetHeight * interpolatedTime);
			} else {
				newHeight = (int) (targetHeight * (1 - interpolatedTime));
			}
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
			// The view starts GONE, so the first frame makes it visible; after that only its
			// height changes.
			if (view.getVisibility() == View.GONE) {
				view.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			// Returning true tells the framework that this animation changes the layout's bounds.
			return true;
		}
	}

}
