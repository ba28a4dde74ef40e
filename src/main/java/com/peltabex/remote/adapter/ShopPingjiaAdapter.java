/*
 * Binds review entries into rows showing avatar, name, an averaged star rating, time and text.
 * Each row also has an optional block with a linked item's image, title and content, shown only
 * when that item's pt title is non-empty.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ShopPingjiaBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ShopPingjiaAdapter extends CommonAdapter<ShopPingjiaBean>{
	private Context context;
	public ShopPingjiaAdapter(Context context, List<ShopPingjiaBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, ShopPingjiaBean item,
			int position) {
		ImageView name_log = viewHolder.getView(R.id.name_log);
		TextView name = viewHolder.getView(R.id.name);
		RatingBar room_ratingbar = viewHolder.getView(R.id.room_ratingbar);
		TextView time = viewHolder.getView(R.id.time);
		TextView content = viewHolder.getView(R.id.content);
		LinearLayout server_show = viewHolder.getView(R.id.server_show);
		ImageView server_logo = viewHolder.getView(R.id.server_logo);
		TextView server_name = viewHolder.getView(R.id.server_name);
		TextView server_content = viewHolder.getView(R.id.server_content);
		ImageLoadUtils.showImg(context, item.getImg(), name_log);
		name.setText(item.getName());
		// Each of the three scores is subtracted from 5, then the three are averaged and rounded
		// up. For example, fwtd 1, fwxl 2 and fwzl 2 give (4+3+3)/3.0 = 3.33, which shows as 4
		// stars. Dividing by 3.0 keeps the fraction so that ceil can round it up.
		room_ratingbar.setRating((float) Math.ceil((5-item.getFwtd()+5-item.getFwxl()+5-item.getFwzl())/3.0));
		time.setText(item.getTei_time());
		content.setText(item.getTei_ms());
		// isEmpty treats null and "" alike. GONE also removes the block's space, and the visible
		// branch resets it for reused rows.
		if(TextUtils.isEmpty(item.getPt_title())){
			server_show.setVisibility(View.GONE);
		}else{
			server_show.setVisibility(View.VISIBLE);
			ImageLoadUtils.showImg(context, item.getPt_img(), server_logo);
			server_name.setText(item.getPt_title());
			server_content.setText(item.getPt_cotent());
		}
	}

}
