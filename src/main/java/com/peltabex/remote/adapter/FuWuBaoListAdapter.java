/*
 * Fills one service-package row. The avatar is loaded from img through ImageLoadUtils, and six
 * text views take ssb_name, ssb_rem, ssb_tel, ssb_lc, ssb_dtime and ssb_pin exactly as the bean
 * returns them, with no formatting.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.FuWuBaoBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class FuWuBaoListAdapter extends CommonAdapter<FuWuBaoBean> {

	/**
	 * Stored by the constructor solely for the image load in convert.
	 */
	private Context context;
	
	public FuWuBaoListAdapter(Context context, List<FuWuBaoBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}

	@Override
	public void convert(ViewHolder viewHolder,final  FuWuBaoBean item, int position) {
		
		CircularImage icon = (CircularImage) viewHolder.getView(R.id.icon);
		ImageLoadUtils.showImg(context, item.getImg(), icon);
		
		TextView name=(TextView)viewHolder.getView(R.id.name);
		name.setText(item.getSsb_name());
		
		
		TextView content=(TextView)viewHolder.getView(R.id.content);
		content.setText(item.getSsb_rem());
		
		TextView phone=(TextView)viewHolder.getView(R.id.phone);
		phone.setText(item.getSsb_tel());
		
		TextView num=(TextView)viewHolder.getView(R.id.num);
		num.setText(item.getSsb_lc());
		
		TextView time=(TextView)viewHolder.getView(R.id.time);
		time.setText(item.getSsb_dtime());
		
		TextView biaoshihao=(TextView)viewHolder.getView(R.id.biaoshihao);
		biaoshihao.setText(item.getSsb_pin());
		

	}

}
