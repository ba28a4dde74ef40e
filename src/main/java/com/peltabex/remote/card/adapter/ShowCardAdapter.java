/*
 * Shows a short MyCardBean row with five text fields: name, value, getSic_lmu, and the start and
 * end times. They are copied straight from the bean, with no image, status icon or listener.
 */
package com.peltabex.remote.card.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.MyCardBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ShowCardAdapter extends CommonAdapter<MyCardBean> {
    public ShowCardAdapter(Context context, List<MyCardBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MyCardBean item, int position) {

        // The item layout must contain TextViews with these five ids. Other MyCardBean fields such
        // as the image and counts are not shown by this adapter.
        TextView shopName = (TextView) viewHolder.getView(R.id.shop_name);
        shopName.setText(item.getSic_name());

        TextView money = (TextView) viewHolder.getView(R.id.money);
        money.setText(item.getSic_val());

        TextView tiaojian = (TextView) viewHolder.getView(R.id.tiaojian);
        tiaojian.setText(item.getSic_lmu());

        TextView startTime = (TextView) viewHolder.getView(R.id.start_time);
        startTime.setText(item.getSic_ktime());
        TextView endTime = (TextView) viewHolder.getView(R.id.end_time);
        endTime.setText(item.getSic_etime());
    }
}
