/*
 * Draws waypoint markers on a map overlay, one per point, with y as latitude and x as longitude.
 * An inflated view with a text label is rendered to a bitmap that becomes the marker icon. The
 * shared instance from b() is created once, on first use. The batch method clears existing items
 * first, so each call replaces the whole set. The single-point add is private, so points can enter
 * only through the batch method.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.peltabex.remote.R;

/**
 * 描述：路上途经点图标绘制
 */

public class b extends ItemizedOverlay {
    private Context context;
    private View markerView;

    private static class Holder {
        static final b a = new b();
    }

    public static b b(){
        return  Holder.a;
    }

    private b() {
        super(null, c_2.a().t().a());
    }
    private ImageView dotImage;
    private TextView indexText;

    /**
     * 清空后按坐标和序号批量添加item
     */
    public void a(Context context, int[] x, int[] y, int[] seraize) {

        this.context = context;
        // One Bundle is reused, and each iteration rewrites all three keys before the single-point
        // add reads them.
        Bundle bundle = new Bundle();
        removeAll();
        // The loop follows x.length, so y and seraize must be at least as long or indexing throws.
        for (int i = 0; i < x.length; ++i) {
            bundle.putDouble("x", (double)x[i]);
            bundle.putDouble("y", (double)y[i]);
            bundle.putInt("index", seraize[i]);
            a(context,bundle);
        }
    }

    /**
     * 以Bundle作参数添加item
     */
    private void a(Context context,Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int index = bundle.getInt("index");
        // Every point is logged before its icon is rendered, so a point that later fails still
        // shows up in the log.
        com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:"+x+"lat:"+y+"index:"+index);
        LatLng mark = new LatLng(y, x);
        MarkerOptions markerOptions = new MarkerOptions();
        BitmapDescriptor bitmapDescriptor = a(context,index);
        // A point whose icon fails to render is dropped; the failure is only logged.
        if (bitmapDescriptor!=null){
            markerOptions.icon(bitmapDescriptor);
            markerOptions.position(mark);
            addItem(markerOptions);
        }
    }

    /**
     * The context must be an Activity; otherwise the cast throws, the catch logs it, and null is
     * returned, which drops the point.
     */
    private BitmapDescriptor a(Context context,int index) {
        BitmapDescriptor bitmapDescriptor = null;
        try {
            markerView = ((Activity) context).getLayoutInflater().inflate(R.layout.abc_activity_chooser_view, null);
            indexText = (TextView) markerView.findViewById(R.dimen.x54);
            dotImage = (ImageView) markerView.findViewById(R.dimen.x53);
            // 模式为2时显示序号，否则显示“途”
            if (a_2.a().c()==2){
                // Concatenating with an empty string turns the int into decimal text, so index 3
                // shows "3".
                indexText.setText(index+"");
            }else{
                indexText.setText("途");
            }
            markerView.setDrawingCacheEnabled(true);
            // Measuring with UNSPECIFIED gives the detached view its natural size, and the layout
            // call that follows fixes the bounds the drawing cache captures.
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(),
                    markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
            com.baidu.platform.comapi.wnplatform.c.a.a("tag", "waypoint icon render failed:" + e);
        }
        return bitmapDescriptor;

    }
}
