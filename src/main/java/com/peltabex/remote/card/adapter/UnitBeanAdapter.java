/*
 * Shows each UnitBean as one line of text, its getName prefixed by the fixed text 元/. For example,
 * a name "kg" shows as "元/kg".
 */
package com.peltabex.remote.card.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.UnitBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class UnitBeanAdapter extends CommonAdapter<UnitBean> {

    public UnitBeanAdapter(Context context, List<UnitBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, UnitBean item, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.text);
        // The prefix is added at bind time, so the bean keeps the bare name, and callers reading
        // getName do not see the prefix.
        textView.setText("元/" + item.getName());
    }
}
