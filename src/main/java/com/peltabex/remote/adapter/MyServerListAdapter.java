/*
 * Fills service rows from MyServerBean items. It loads the logo from getImg through ImageLoadUtils
 * and puts the title, a combined type path, and the getMtp_vist, getMsi_col and getMsi_regtime
 * values into the visit, love_num and time views.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MyServerBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MyServerListAdapter extends CommonAdapter<MyServerBean> {

    /**
     * Passed to ImageLoadUtils on each bind.
     */
    private Context context;

    public MyServerListAdapter(Context context, List<MyServerBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder viewHolder, MyServerBean item, int position) {
        ImageView logo = viewHolder.getView(R.id.logo);
        TextView server_title = viewHolder.getView(R.id.server_title);
        TextView type_text = viewHolder.getView(R.id.type_text);
        TextView visit = viewHolder.getView(R.id.visit);
        TextView love_num = viewHolder.getView(R.id.love_num);
        TextView time = viewHolder.getView(R.id.time);
        ImageLoadUtils.showImg(context, item.getImg(), logo);
        server_title.setText(item.getTitle());
        // Joins the big and small type with ">", so "A" and "B" show as "A>B". A null part appears
        // as the text "null" through string concatenation.
        type_text.setText(item.getBigtype() + ">" + item.getSmalltype());
        visit.setText(item.getMtp_vist());
        love_num.setText(item.getMsi_col());
        time.setText(item.getMsi_regtime());
    }
}
