/*
 * Binds one demand card. The image is loaded from getImage through ImageLoadUtils, the texts come
 * straight from the bean, the add_02 icon toggles on the xing flag, and the integer twm_zt picks
 * the status label.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MakeMoneyBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MakeMoneyAdapter extends CommonAdapter<MakeMoneyBean> {

	/**
	 * Stored by the constructor for the image load in convert.
	 */
	private Context context;
	public MakeMoneyAdapter(Context context, List<MakeMoneyBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}

	@Override
	public void convert(ViewHolder viewHolder, MakeMoneyBean item, int position) {
		
		ImageView img=(ImageView) viewHolder.getView(R.id.img);
		TextView name =(TextView) viewHolder.getView(R.id.name);
		ImageView xing=(ImageView) viewHolder.getView(R.id.add_02);
		TextView address =(TextView) viewHolder.getView(R.id.address);
		TextView seenumber=(TextView) viewHolder.getView(R.id.seenumber);
		TextView successnuber=(TextView) viewHolder.getView(R.id.successnuber);
		TextView labelmessage=(TextView) viewHolder.getView(R.id.labelmessage);
		TextView zt=(TextView) viewHolder.getView(R.id.zt);
		TextView times=(TextView) viewHolder.getView(R.id.times);
		
		ImageLoadUtils.showImg(context, item.getImage(), img);
		name.setText(item.getTitle());
		// Only the exact string "0" hides add_02; any other non-null value shows it, and a null
		// xing throws because equals is called on it.
		if(item.getXing().equals("0")){
			xing.setVisibility(View.GONE);
		}else{
			xing.setVisibility(View.VISIBLE);
		}
		
		
		address.setText(
				item.getAdr()
				
				);
		seenumber.setText(item.getVis()
				
				);
		successnuber.setText(
				
				item.getCanyu()
				);
		labelmessage.setText(item.getTwm_des());
		times.setText(item.getTime());

		// Statuses 0 to 4 map to five labels; for example, twm_zt 3 shows 待确认. There are no labels
		// past 4, so for any other value zt keeps whatever text it had before.
		switch (item.getTwm_zt()) {
		case 0:
			zt.setText("待受理");
			break;
		case 1:
			zt.setText("待支付");
			break;
		case 2:
			zt.setText("待服务");
			break;
		case 3:
			zt.setText("待确认");
			break;
		case 4:
			zt.setText("已完成");
			break;

		}
	}
}
