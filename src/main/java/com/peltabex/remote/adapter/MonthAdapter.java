/*
 * Shows Item names as a single-choice list. The row at index gets the select_true background and
 * title_color text, and every other row gets white with color77. Calling setIndex moves the mark
 * and redraws the rows.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MonthAdapter extends CommonAdapter<Item> {
    private Context context;
    /**
     * Starts at 0, so the first row is marked before setIndex is ever called.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // Needed because convert compares each position with index only when rows are bound again.
        notifyDataSetChanged();
    }

    public MonthAdapter(Context context, List<Item> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder viewHolder, Item item, final int position) {
        TextView textView = viewHolder.getView(R.id.name);
        textView.setText(item.getName());
        if (position == index) {
            textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
            textView.setTextColor(context.getResources().getColor(R.color.title_color));
        } else {
            // Every other row has both colours reset, so a recycled row that was marked before
            // shows unmarked.
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.color77));
        }
    }
}
