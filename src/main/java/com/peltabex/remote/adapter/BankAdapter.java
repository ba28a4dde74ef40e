/*
 * Binds BankBean entries to rows, showing the name and a masked number that keeps only a few
 * leading and trailing characters.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.BankBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class BankAdapter extends CommonAdapter<BankBean> {

	public BankAdapter(Context context, List<BankBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, BankBean item, int position) {
		TextView name = viewHolder.getView(R.id.name);
		TextView no = viewHolder.getView(R.id.no);
		name.setText(item.getName());
		// Over 11 characters keeps the first 4 and last 3, e.g. 6222021234567890123 becomes "6222
		// **** **** **** 123". Otherwise it keeps the first 3 and last 4, e.g. 13812345678 becomes
		// "138 **** 5678".
		if (item.getNo().length() > 11) {
			no.setText(item.getNo().substring(0, 4) + " **** **** **** "+item.getNo().substring(item.getNo().length()-3, item.getNo().length()));
		}else {
			no.setText(item.getNo().substring(0, 3) + " **** "+item.getNo().substring(item.getNo().length()-4, item.getNo().length()));
		}

	}

}
