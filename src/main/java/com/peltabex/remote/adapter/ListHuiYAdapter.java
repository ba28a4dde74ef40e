/*
 * Binds one member claim row. The name comes from huiyuanname, the claim count from mis_mnb
 * wrapped in a fixed label and unit, and the time from mis_ktime. The avatar is loaded from img.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.ActionHuiyBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ListHuiYAdapter extends CommonAdapter<ActionHuiyBean> {

	/**
	 * Kept from the constructor for ImageLoadUtils.showImg.
	 */
	private Context context;
	public ListHuiYAdapter(Context context, List<ActionHuiyBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}

	@Override
	public void convert(ViewHolder viewHolder, ActionHuiyBean item, int position) {
		
		TextView name=(TextView)viewHolder.getView(R.id.name);
		TextView num=(TextView)viewHolder.getView(R.id.num);
		TextView time=(TextView)viewHolder.getView(R.id.time);
		CircularImage img=(CircularImage)viewHolder.getView(R.id.img);
		
		name.setText(item.getHuiyuanname());
		// The count is concatenated between label and unit, so mis_mnb "5" reads 已申领：5张 and a null
		// count shows as null.
		num.setText("已申领："+item.getMis_mnb()+"张");
		time.setText(item.getMis_ktime());
		
		ImageLoadUtils.showImg(context, item.getImg(), img);

	}

}
