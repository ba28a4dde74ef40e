/*
 * Fills money-record rows from MoneyBean items. The title goes to text_bank_name, the amount to
 * text_number, the getMli_cat value to number_type, and the day and time to two separate views.
 * Every field is set on every bind, so recycled rows carry nothing over.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MoneyBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MoneyListAdapter extends CommonAdapter<MoneyBean> {
    public MoneyListAdapter(Context context, List<MoneyBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, MoneyBean item, int position) {
        TextView tv_id  = viewHolder.getView(R.id.text_bank_name);
        TextView tv_money  = viewHolder.getView(R.id.text_number);
        TextView tv_type  = viewHolder.getView(R.id.number_type);
        TextView tv_time  = viewHolder.getView(R.id.text_time);
        TextView tv_times  = viewHolder.getView(R.id.text_times);
        tv_type.setText(item.getMli_cat());
        tv_id.setText(item.getTitle());
        tv_money.setText(item.getMoney());
        tv_time.setText(item.getDay());
        tv_times.setText(item.getTime());
    }
}
