/*
 * Fills message rows from MessageListBean items with account, time, sender and content, and shows
 * the sta marker only for messages whose mes_sta is 0.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MessageListBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<MessageListBean> {

    private Context context;

    public MessageListAdapter(Context context, List<MessageListBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder viewHolder, MessageListBean item, int position) {
        TextView time = viewHolder.getView(R.id.time);
        TextView name = viewHolder.getView(R.id.name);
        TextView text = viewHolder.getView(R.id.text);
        TextView phone = viewHolder.getView(R.id.phone);
        TextView sta = viewHolder.getView(R.id.sta);
        phone.setText(item.getMes_acc());
        time.setText(item.getMes_time());
        name.setText(item.getMes_send());
        text.setText(item.getMes_con());
        // Both branches set visibility, so a recycled row never keeps the marker of an earlier
        // message. INVISIBLE rather than GONE lets the marker keep its space in the row layout
        // either way.
        if (item.getMes_sta()==0) {
            sta.setVisibility(View.VISIBLE);
        }else {
            sta.setVisibility(View.INVISIBLE);
        }
    }
}
