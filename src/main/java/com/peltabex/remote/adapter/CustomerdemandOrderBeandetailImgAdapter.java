/*
 * Binds each attachment row by loading the item's imgurl into the img_url ImageView through
 * ImageLoadUtils.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerdemandOrderImg;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class CustomerdemandOrderBeandetailImgAdapter extends
		CommonAdapter<CustomerdemandOrderImg> {

	/**
	 * Set once in the constructor and passed to every image load in convert.
	 */
	private Context context;
	
	public CustomerdemandOrderBeandetailImgAdapter(Context context,
			List<CustomerdemandOrderImg> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}
	
	@Override
	public void convert(ViewHolder viewHolder, CustomerdemandOrderImg item,
			int position) {
		
		ImageView imageView=(ImageView)viewHolder.getView(R.id.img_url);//图片
		
		//显示图片
		ImageLoadUtils.showImg(context, item.getImgurl(), imageView);
		
	}

}
