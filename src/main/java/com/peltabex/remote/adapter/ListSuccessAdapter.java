/*
 * Binds one successful-claim row. The name comes from huiyuanname, the count from mis_szt inside a
 * fixed label, and the time from mis_ktime. The avatar is loaded from img.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.ActionSuccessBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ListSuccessAdapter extends CommonAdapter<ActionSuccessBean> {

	/**
	 * Kept from the constructor for ImageLoadUtils.showImg.
	 */
	private Context context;
	public ListSuccessAdapter(Context context, List<ActionSuccessBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}

	@Override
	public void convert(ViewHolder viewHolder, ActionSuccessBean item, int position) {
		
		TextView name=(TextView)viewHolder.getView(R.id.name);
		TextView num=(TextView)viewHolder.getView(R.id.num);
		TextView time=(TextView)viewHolder.getView(R.id.time);
		CircularImage img=(CircularImage)viewHolder.getView(R.id.img);
		
		name.setText(item.getHuiyuanname());
		// The count here comes from mis_szt, not mis_mnb as in the member claim list; a value of
		// "2" renders as 已申领：2张.
		num.setText("已申领："+item.getMis_szt()+"张");
		time.setText(item.getMis_ktime());
		
		ImageLoadUtils.showImg(context, item.getImg(), img);

	}

}
