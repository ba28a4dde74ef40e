/*
 * Shows each Item's name in the name view of its row and always hides the row's no view, so only
 * the name is visible.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MoneyTypeAdapter extends CommonAdapter<Item> {
    public MoneyTypeAdapter(Context context, List<Item> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Item item, int position) {
        TextView name = viewHolder.getView(R.id.name);
        TextView no = viewHolder.getView(R.id.no);
        name.setText(item.getName());
        // GONE rather than INVISIBLE, so the hidden view takes no room in the row.
        no.setVisibility(View.GONE);
    }

}
