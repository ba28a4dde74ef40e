/*
 * Binds one shop claim row. The name comes from shopname, the claim count from sis_snb inside a
 * fixed label, and the time from sis_stime. The avatar is loaded from img.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.ActionShopBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ListShopAdapter extends CommonAdapter<ActionShopBean> {

	/**
	 * Kept from the constructor for ImageLoadUtils.showImg.
	 */
	private Context context;
	public ListShopAdapter(Context context, List<ActionShopBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}

	@Override
	public void convert(ViewHolder viewHolder, ActionShopBean item, int position) {
		
		TextView name=(TextView)viewHolder.getView(R.id.name);
		TextView num=(TextView)viewHolder.getView(R.id.num);
		TextView time=(TextView)viewHolder.getView(R.id.time);
		CircularImage img=(CircularImage)viewHolder.getView(R.id.img);
		
		name.setText(item.getShopname());
		// Unlike the member list, this label has no colon before the count; sis_snb "3" reads
		// 已申领3张.
		num.setText("已申领"+item.getSis_snb()+"张");
		time.setText(item.getSis_stime());
		
		ImageLoadUtils.showImg(context, item.getImg(), img);

	}

}
