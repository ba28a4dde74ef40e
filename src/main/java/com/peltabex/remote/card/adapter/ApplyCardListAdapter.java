/*
 * Fills each ApplyCardBean row with an image, several text fields and a status icon. The row's
 * apply area opens the ApplyCardLayout activity. The msi_bh string given to the constructor is the
 * same for every row. It is sent together with the tapped item's own sic_bh as intent extras, so
 * the opened screen receives both identifiers.
 */
package com.peltabex.remote.card.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.activity.ApplyCardLayout;
import com.peltabex.remote.card.bean.ApplyCardBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ApplyCardListAdapter extends CommonAdapter<ApplyCardBean> {
    /**
     * Kept for image loading and for starting the activity from inside the click listener.
     */
    private Context context;
    /**
     * Passed unchanged into every launched intent under the key "msi_bh".
     */
    private String msi_bh;

    public ApplyCardListAdapter(Context context, List<ApplyCardBean> data, int mItemLayoutId, String msi_bh) {
        super(context, data, mItemLayoutId);
        this.context = context;
        this.msi_bh = msi_bh;
    }

    @Override
    public void convert(ViewHolder viewHolder, final ApplyCardBean item, int position) {
        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
        PictureUtil.showImg(context, item.getImg(), icon);

        TextView shopName = (TextView) viewHolder.getView(R.id.shop_name);
        shopName.setText(item.getSic_name());

        TextView youhuiName = (TextView) viewHolder.getView(R.id.youhui_name);
        youhuiName.setText(item.getStrpdt());

        TextView money = (TextView) viewHolder.getView(R.id.money);
        money.setText(item.getSic_val());

        TextView tiaojian = (TextView) viewHolder.getView(R.id.tiaojian);
        tiaojian.setText(item.getSic_lmu());

        TextView startTime = (TextView) viewHolder.getView(R.id.start_time);
        startTime.setText(item.getSic_ktime());
        TextView endTime = (TextView) viewHolder.getView(R.id.end_time);
        endTime.setText(item.getSic_etime());

        ImageView youxiao = (ImageView) viewHolder.getView(R.id.youxiao);
        // Only "0" and "1" pick a drawable. For any other value the view keeps the image it
        // already had, which on a recycled row is the previous item's.
        switch (item.getSic_fzt()) {
            case "0":
                youxiao.setImageResource(R.drawable.youxiao);
                break;
            case "1":
                youxiao.setImageResource(R.drawable.wuxiao);
                break;
        }

        TextView ling = (TextView) viewHolder.getView(R.id.ling);
        ling.setText(item.getLing());

        TextView yu = (TextView) viewHolder.getView(R.id.yu);
        yu.setText(item.getYu());

        LinearLayout apply = (LinearLayout) viewHolder.getView(R.id.apply);
        // A new listener is attached on each bind, so it captures the item of the row as it is
        // bound now, not the item the recycled view last showed.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ApplyCardLayout.class);
                // The extra keys "sic_bh" and "msi_bh" are what the started activity must read
                // them by.
                intent.putExtra("sic_bh", item.getSic_bh());
                intent.putExtra("msi_bh", msi_bh);
                context.startActivity(intent);
            }
        });
    }
}
