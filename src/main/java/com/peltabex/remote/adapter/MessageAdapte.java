/*
 * Fills message-category rows from MessageCountBean items with an icon resource, a name and two
 * counts. Taps on a row's delete view go to the onDelectAll callback given at construction. The
 * callback receives only the row position, and the adapter itself changes no data.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MessageCountBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MessageAdapte extends CommonAdapter<MessageCountBean> {
    /**
     * May be null, in which case delete taps are ignored.
     */
    private onDelectAll all;


    public MessageAdapte(Context context, List<MessageCountBean> data, int mItemLayoutId, onDelectAll all) {
        super(context, data, mItemLayoutId);
        this.all = all;
    }

    @Override
    public void convert(final ViewHolder viewHolder, MessageCountBean item, final int position) {
        ImageView icon = viewHolder.getView(R.id.icon);
        TextView name = viewHolder.getView(R.id.name);
        TextView num = viewHolder.getView(R.id.num);
        TextView total = viewHolder.getView(R.id.total);
        TextView del = viewHolder.getView(R.id.delect);
        icon.setImageResource(item.getImg());
        name.setText(item.getText());
        num.setText(item.getWei_num());
        total.setText(item.getCount_num());
        // The listener is replaced on every bind, so a recycled row always reports the position it
        // currently shows.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (all != null) {
                    all.onDel(position);
                }
            }
        });
    }

    /**
     * Implemented by the list's owner to learn which row's delete view was tapped.
     */
    public interface onDelectAll {
        void onDel(int position);
    }
}
