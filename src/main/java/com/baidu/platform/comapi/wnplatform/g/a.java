/*
 * Draws guidance icons as markers on a map overlay. Each point's x and y become a LatLng, and its
 * guide kind picks an up image and a down image. An inflated view holding both images is rendered
 * to a bitmap, and that bitmap becomes the marker icon. The batch method clears the overlay before
 * adding, so each call replaces the previous set. The view and image fields are overwritten on
 * every render and keep only the last one.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.peltabex.remote.R;

/**
 * 描述：诱导图标绘制方法
 */

public class a extends ItemizedOverlay {

    private Context context;
    private View markerView;
    private ImageView upImage;
    private ImageView downImage;

    /**
     * The holder defers construction until b() is first called, and Java class initialization runs
     * it only once.
     */
    private static class Holder {
        static final a a = new a();
    }

    public static a b(){
        return  Holder.a;
    }

    private a() {
        super(null, c_2.a().t().a());
    }

    public void c() {
        removeAll();
    }

    /**
     * 清空后按坐标和诱导类型批量添加item
     */
    public void a(Context context, int[] x, int[] y, int[] serize) {

        this.context = context;
        // One Bundle serves every point, and each drawn point rewrites all four keys before the
        // single-point add reads them.
        Bundle bundle = new Bundle();
        removeAll();
        // The loop follows x.length, so y and serize must be at least as long or indexing throws.
        for (int i = 0; i < x.length; ++i) {
            bundle.putDouble("x", (double)x[i]);
            bundle.putDouble("y", (double)y[i]);
            // 超出诱导类型范围的点不绘制
            if (serize[i]< RouteGuideKind.values().length) {
                // Element 0 of the returned array feeds the up image and element 1 the down image.
                int[] resId = c.a(RouteGuideKind.values()[serize[i]]);
                bundle.putInt("upResId",resId[0]);
                bundle.putInt("downResId",resId[1]);
                a(context,bundle);
            }

        }
    }

    /**
     * 以Bundle作参数添加item
     */
    public void a(Context context,Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int upResId = bundle.getInt("upResId");
        int downResId = bundle.getInt("downResId");
        // LatLng takes latitude first, so y is latitude and x longitude; for example x=116, y=39
        // gives (39.0, 116.0).
        LatLng mark = new LatLng(y, x);
        MarkerOptions markerOptions = new MarkerOptions();
        BitmapDescriptor bitmapDescriptor = a(context,upResId, downResId);
        // A null descriptor means rendering failed, and that point is skipped with only a log
        // line.
        if (bitmapDescriptor!=null){
            markerOptions.icon(bitmapDescriptor);
            markerOptions.position(mark);
            addItem(markerOptions);
        }
    }

    /**
     * The context must be an Activity; any other context makes the cast throw, the catch logs it,
     * and null is returned.
     */
    private BitmapDescriptor a(Context context,int upResId, int downResId) {
        BitmapDescriptor bitmapDescriptor = null;
        try {
            markerView = ((Activity)context).getLayoutInflater().inflate(R.layout.abc_activity_chooser_view_include,null);
            upImage = (ImageView) markerView.findViewById(R.dimen.x55);
            upImage.setImageResource(upResId);
            downImage = (ImageView) markerView.findViewById(R.dimen.x56);
            downImage.setImageResource(downResId);
            markerView.setDrawingCacheEnabled(true);

            // 将视图渲染为位图作为标注图标
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(),
                    markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
            com.baidu.platform.comapi.wnplatform.c.a.a("tag", "guide icon render failed:" + e);
        }
        return bitmapDescriptor;

    }
}
