/*
 * Each row loads the image at its bean's url into the row's ImageView through one BitmapUtils
 * created per adapter, so every row of the grid goes through the same loader.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.NewsImageBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

/**
 * The image grid of a news row with several images (NewsAdapter), each loaded from its url.
 */
public class NewsImageAdapter extends CommonAdapter<NewsImageBean> {

	private BitmapUtils bitmapUtils;

	public NewsImageAdapter(Context context, List<NewsImageBean> data) {
		super(context, data, R.layout.news_image_item);
		// Created once in the constructor and kept for the adapter's life, rather than a new one
		// in each convert call.
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public void convert(ViewHolder viewHolder, NewsImageBean item, int position) {
		ImageView img = viewHolder.getView(R.id.img);
		bitmapUtils.display(img, item.getImgurl());
	}
}
