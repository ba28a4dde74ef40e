/*
 * Builds news rows from NewsBean items in one of two layouts chosen by image count. More than one
 * image uses a grid backed by NewsImageAdapter; otherwise a single image view is used. Both
 * layouts show title and number, and tapping a grid cell opens NewsDetail with the item's id under
 * "newid".
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.NewsDetail;
import com.peltabex.remote.bean.NewsBean;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	private ArrayList<NewsBean> arrayList;
	private Context context;

	public NewsAdapter(ArrayList<NewsBean> arrayList, Context context) {
		this.arrayList = arrayList;
		this.context = context;
	}

	public void onDataChange(ArrayList<NewsBean> arrayList) {
		this.arrayList = arrayList;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return arrayList.size();
	}

	public Object getItem(int position) {
		return arrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * getImglist must be non-null for every item. For example, 3 images take the grid layout,
	 * while 1 or 0 take the single-image layout.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (arrayList.get(position).getImglist().size() > 1) {
			// A new row is inflated on every call and convertView is ignored, so a recycled row of
			// the other layout is never reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item_two, null);
			GridView gridView = (GridView) convertView.findViewById(R.id.grids);
			TextView text = (TextView) convertView.findViewById(R.id.text);
			TextView number = (TextView) convertView.findViewById(R.id.number);
			text.setText(arrayList.get(position).getTitle());
			number.setText(arrayList.get(position).getNumber());
			NewsImageAdapter adapter = new NewsImageAdapter(context, arrayList.get(position).getImglist());
			gridView.setAdapter(adapter);
			// Made non-focusable so the grid does not take focus away from the row it sits in.
			gridView.setFocusable(false);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// The cell index is not used. Every cell opens the same news item, read through
				// the captured position.
				public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
					Intent intent = new Intent(context, NewsDetail.class);
					intent.putExtra("newid", arrayList.get(position).getId());
					context.startActivity(intent);
				}
			});
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item_one, null);
			ImageView img = (ImageView) convertView.findViewById(R.id.img);
			TextView text = (TextView) convertView.findViewById(R.id.text);
			TextView number = (TextView) convertView.findViewById(R.id.number);
			text.setText(arrayList.get(position).getTitle());
			number.setText(arrayList.get(position).getNumber());
			// With no images the image view is hidden. With exactly one, its URL is loaded by
			// xUtils BitmapUtils.
			if (arrayList.get(position).getImglist().size() > 0) {
				String path = arrayList.get(position).getImglist().get(0).getImgurl();
				
				BitmapUtils bm= new BitmapUtils(context);
				bm.display(img, path);
			} else {
				img.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
