/*
 * Binds each ShopCustomerFragmentBBean into a two-line row, putting mes_con in the name view and
 * mes_time in the time view, and keeps no other state.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ShopCustomerFragmentBBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class TabShopCustomerFragmentBAdapter extends CommonAdapter<ShopCustomerFragmentBBean> {

	public TabShopCustomerFragmentBAdapter(Context context,
			List<ShopCustomerFragmentBBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, ShopCustomerFragmentBBean item,int position) {
		TextView name = viewHolder.getView(R.id.name);
		TextView time = viewHolder.getView(R.id.time);
		// Despite the view's name, it receives the message content.
		name.setText(item.getMes_con());
		time.setText(item.getMes_time());
	}

}
