package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Baidu map SDK's map view (the SDK is not served and holds native code): a plain
 * view. Child 0 draws the {@link BaiduMap}, child 1 is the logo; an info window's view is added on
 * top, its bottom yOffset pixels from its point.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final View surface;
	private View info;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surface = new View(context) {
			@Override
			protected void onDraw(Canvas canvas) {
				map.draw(canvas, getContext(), getWidth(), getHeight());
			}
		};
		addView(surface);
		TextView logo = new TextView(context);
		logo.setText("地图");
		addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.START));
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The plain map draws no scale bar. */
	public void showScaleControl(boolean show) {
	}

	/** The plain map has no zoom buttons. */
	public void showZoomControls(boolean show) {
	}

	/** The plain map holds no native resources, so there is nothing to resume, pause or free. */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	void refresh() {
		surface.invalidate();
		requestLayout();
	}

	void showInfo(View view) {
		if (info != null) {
			removeView(info);
		}
		info = view;
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (info != null) {
			InfoWindow window = map.getInfoWindow();
			PointF p = map.toScreen(window.getPosition(), getWidth(), getHeight());
			int x = (int) p.x - info.getMeasuredWidth() / 2;
			int y = (int) p.y + window.getYOffset();
			info.layout(x, y - info.getMeasuredHeight(), x + info.getMeasuredWidth(), y);
		}
	}
}
