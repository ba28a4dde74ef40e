/*
 * Lists news titles, each with an image chosen by the row's position rather than by the item.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.NewsBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class HomeNewsAdapter extends CommonAdapter<NewsBean> {

	public HomeNewsAdapter(Context context, List<NewsBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
	}

	@Override
	public void convert(ViewHolder viewHolder, NewsBean item, int position) {
		
		ImageView img=(ImageView)viewHolder.getView(R.id.img);
		TextView text=(TextView)viewHolder.getView(R.id.text);
		text.setText(item.getTitle());
		
		// Even positions (0, 2, 4) get news_china and odd ones get news_english, so the two images
		// alternate down the list whatever the NewsBean holds.
		if((position%2)==0){
			img.setImageResource(R.drawable.news_china);
		}else{
			img.setImageResource(R.drawable.news_english);
		}

	}

}
