/*
 * Lists DetailMessageBean follow-up entries, showing each entry's time and message text. The
 * new_img marker is shown only on the first row, position 0, and hidden on every other row.
 * Because row views are recycled, visibility is set in both branches so that a view reused from
 * the first row does not keep its marker.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.DetailMessageBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class Service_Follow_upAdapter extends CommonAdapter<DetailMessageBean> {
    public Service_Follow_upAdapter(Context context, List<DetailMessageBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, DetailMessageBean item, int position) {
        TextView time=viewHolder.getView(R.id.time);
        ImageView new_img=viewHolder.getView(R.id.new_img);
        TextView content=viewHolder.getView(R.id.content);
        time.setText(item.getTst_time());
        content.setText(item.getTst_ms());

   if ((position == 0)) {
              new_img.setVisibility(View.VISIBLE);
  } else {
          new_img.setVisibility(View.GONE);
         }

    }
}
