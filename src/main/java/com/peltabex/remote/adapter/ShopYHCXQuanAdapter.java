/*
 * Shows coupon offers, with value, minimum spend, distance, count claimed, shop and coupon names,
 * and the validity range. Tapping a row's sure area passes its position, coupon number and start
 * and end times to the setdataListener given at construction.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ShopQuanBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ShopYHCXQuanAdapter extends CommonAdapter<ShopQuanBean> {

	/**
	 * May be null, in which case taps are ignored.
	 */
	private setdataListener listener;
	private Context context;
	
	public ShopYHCXQuanAdapter(Context context, List<ShopQuanBean> data,
			int mItemLayoutId,setdataListener listener) {
		super(context, data, mItemLayoutId);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void convert(ViewHolder viewHolder, final ShopQuanBean item,final int position) {
		TextView moneynum = viewHolder.getView(R.id.moneynum);
		TextView lijiannum = viewHolder.getView(R.id.lijiannum);
		TextView juli = viewHolder.getView(R.id.juli);
		TextView yiqiangnum = viewHolder.getView(R.id.yiqiangnum);
		TextView shopname = viewHolder.getView(R.id.shopname);
		TextView shopyhquan = viewHolder.getView(R.id.shopyhquan);
		TextView time = viewHolder.getView(R.id.time);
		
		moneynum.setText(item.getSic_val());
		// Values are joined to fixed Chinese labels, so a null getter value appears as "null" in
		// the text.
		lijiannum.setText("满"+item.getSic_lmu()+"立减");
		juli.setText("距离"+item.getJl());
		yiqiangnum.setText("已抢"+item.getLing()+"张");
		shopname.setText(item.getName());
		shopyhquan.setText(item.getSic_name());
		time.setText("有效期"+item.getSic_ktime()+"至"+item.getSic_etime());
		LinearLayout sure = viewHolder.getView(R.id.sure);
		
		// A new click listener replaces the old one on every bind, so a reused row reports the
		// item it currently shows. Position and item are final so the anonymous class can capture
		// them.
		sure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.senddata(position, item.getSic_bh(),item.getSic_ktime(),item.getSic_etime());
				}
			}
		});
	}
	
	/**
	 * Callback that receives the coupon number as no and its validity range as timeStart and
	 * timeend.
	 */
	public interface setdataListener{
		public void senddata(int position,String no,String timeStart,String timeend);
	}

}
