/*
 * Lists Zhifubao accounts through a BaseAdapter backed directly by the list it is given. It
 * inflates zhifubao_item rows and caches their child views in an inner ViewHolder stored as the
 * row's tag. Each row shows a fixed label and logo, tints its background from the logo's vibrant
 * Palette color, and masks the account number down to its last three characters. Delete taps are
 * forwarded by position to onDeleListener, and the list itself is never changed here.
 */
package com.peltabex.remote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.Zhifubao;

import java.util.ArrayList;

public class ZhifubaoAdapter extends BaseAdapter{
	
	private ArrayList<Zhifubao> list;
	private Context context;
	/**
	 * Overwritten on every bind; its only use is to hand the decoded logo to setMainColor.
	 */
	private Bitmap bitmap;
	private onDeleListener itemdele;
	
	public ZhifubaoAdapter(Context context, ArrayList<Zhifubao> list,onDeleListener itemdele) {
		super();
		this.context = context;
		this.list = list;
		this.itemdele = itemdele;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the account.
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse. The row is inflated with a null
		// parent, so layout params on the XML root are not applied, and its child views are cached
		// in the tag.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.zhifubao_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_no = (TextView) convertView.findViewById(R.id.tv_bk_number);
			holder.bg_zhifubao = (LinearLayout) convertView.findViewById(R.id.bg_zhifubao);
			holder.delect = (TextView) convertView.findViewById(R.id.delect);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		String name = list.get(position).getName();
		String num = list.get(position).getNo();
		String domain = null,user = null,userTail = null;
		
		// Label, logo and tint are set only when name is non-null. Otherwise a reused row keeps
		// what it showed before.
		if (name != null) {
			holder.tv_name.setText("支付宝");
			holder.img.setImageResource(R.drawable.alipay_img_01);
			// setImageAlpha takes 0 to 255, so 190 is about 75% opaque. It is an API 16 method,
			// covered by the NewApi suppression on getView.
			holder.img.setImageAlpha(190);
			// The logo is decoded again on every bind so that Palette has a bitmap to read.
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.alipay_img_01);
			setMainColor(holder.bg_zhifubao, bitmap);
		}
		
		// Show only the last 3 characters of the account (before the "@" for e-mail accounts)
		if (num.indexOf("@")>0) {
			domain = num.substring(num.indexOf("@"), num.length());
			user = num.substring(0, num.indexOf("@"));
			userTail = user.substring(Math.max(0, user.length()-3), user.length());
			holder.tv_no.setText(userTail+domain);
			
		}else {
			// A plain account keeps only its last three characters, so "12345678" shows "678". num
			// must be non-null, since indexOf above would throw on null.
			holder.tv_no.setText(num.substring(Math.max(0, num.length()-3), num.length()));
		}
		
		//删除的点击事件
		holder.delect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the position captured at bind time. The listener is replaced on each
				// bind, so a reused row reports its current position.
				if(itemdele!=null){
					itemdele.onDeleIem(position);
				}
			}
		});
		
		
		return convertView;
	}
	
	private void setMainColor(final LinearLayout bg_zhifubao, Bitmap bitmap) {
		// Palette computes the swatches in the background and calls back later. The row layout is
		// final so the callback can reach it.
		Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
			@Override
			public void onGenerated(Palette palette) {
				Palette.Swatch swatch = palette.getVibrantSwatch();
				// Without a vibrant swatch the background is left as it was. When there is one,
				// alpha 190 out of 255 makes the new color background partly transparent.
				if (swatch != null) {
					bg_zhifubao.setBackgroundColor(swatch.getRgb());
					bg_zhifubao.getBackground().setAlpha(190);
				}
			}
		});
		
	}
	
	/**
	 * Cached through setTag, so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder{
		ImageView img;
		TextView  tv_name;
		TextView  tv_no;
		LinearLayout bg_zhifubao;
		TextView delect;
	}
	
	/**
	 * Implemented by the owner to remove the account at the given position.
	 */
	public interface onDeleListener{
		public void onDeleIem(int position);
	}

}
