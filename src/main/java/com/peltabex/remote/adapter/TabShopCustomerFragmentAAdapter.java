/*
 * Binds each ShopCustomerFragmentABean into a row showing its content, its mtm_rem remark, its
 * money amount with 元 appended, and its time.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ShopCustomerFragmentABean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class TabShopCustomerFragmentAAdapter extends CommonAdapter<ShopCustomerFragmentABean>{

	public TabShopCustomerFragmentAAdapter(Context context,
			List<ShopCustomerFragmentABean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, ShopCustomerFragmentABean item,int position) {
		TextView content = viewHolder.getView(R.id.content);
		// The local is named zhekou, but it is the R.id.mtm_rem view and receives the mtm_rem
		// value.
		TextView zhekou = viewHolder.getView(R.id.mtm_rem);
		TextView money = viewHolder.getView(R.id.money);
		TextView time = viewHolder.getView(R.id.time);
		content.setText(item.getContent());
		zhekou.setText(item.getMtm_rem());
		// Concatenation turns the amount into text, so an amount of 12.5 shows as "12.5元".
		money.setText(item.getMoney()+"元");
		time.setText(item.getTime());
	}

}
