/*
 * Shows Item names in the name view. The row at index gets title_color text and every other row
 * gets color77. Only the text colour changes and the background is left alone.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class NearListAdapter extends CommonAdapter<Item> {
    private Context context;
    /**
     * -1 matches no position, so no row is marked until setIndex is called.
     */
    private int index = -1;

    public NearListAdapter(Context context, List<Item> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // Redraws the rows so the colour follows the new index.
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ViewHolder viewHolder, Item item, final int position) {
        TextView textView = viewHolder.getView(R.id.name);
        textView.setText(item.getName());
        if (position == index) {
            textView.setTextColor(context.getResources().getColor(R.color.title_color));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color77));
        }
    }
}
