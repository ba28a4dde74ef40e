/*
 * Shows one line of text per ShopServerBean, the value of getName. It keeps no state and sets no
 * listeners.
 */
package com.peltabex.remote.card.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.ShopServerBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ClassTypeAdapter extends CommonAdapter<ShopServerBean> {
    public ClassTypeAdapter(Context context, List<ShopServerBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ShopServerBean item, int position) {
        // The layout passed as mItemLayoutId must contain a TextView with id text, because setText
        // runs on it on every bind.
        TextView textView = (TextView) viewHolder.getView(R.id.text);
        textView.setText(item.getName());
    }
}
