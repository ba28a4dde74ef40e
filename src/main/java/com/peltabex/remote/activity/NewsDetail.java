/*
 * Shows one news article chosen by the "newid" intent extra. onCreate starts the fetch through
 * News_detailImpl and passes itself as the listener. One of three callbacks then ends the loading
 * view: news_detailsuccess fills the views, news_detailfail shows a toast, and error shows the
 * error state.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.News_detailListener;
import com.peltabex.remote.impl.News_detailImpl;
import com.peltabex.remote.utils.MyImageGet;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class NewsDetail extends BaseActivity implements News_detailListener {

	@ViewInject(value = R.id.show)
	private LinearLayout show;
	@ViewInject(value = R.id.content)
	private TextView cont;
	@ViewInject(value=R.id.img_right)
	private ImageView img_right;
	@ViewInject(value=R.id.title2)
	private TextView title2;
	@ViewInject(value=R.id.number)
	private TextView number;
	@ViewInject(value=R.id.time)
	private TextView time;
	private Context context;
	private News_detailImpl news_detailImpl;
	/**
	 * Article id read from the "newid" extra that NewsList puts on the intent.
	 */
	private String newid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		context = this;
		ViewUtils.inject(this);
		onLoading(show);
		TitleUtis.setTitle(this, "新闻");
		news_detailImpl = new News_detailImpl();
		newid = getIntent().getStringExtra("newid");
		news_detailImpl.news_detail(newid, this);
	}

	@OnClick(value = {R.id.img_right})
	private void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

	@Override
	public void news_detailsuccess(String content, String msg) {
		// The body is parsed as HTML, with MyImageGet as the image getter for <img> tags and no
		// custom tag handler.
		cont.setText(Html.fromHtml(content, new MyImageGet(cont, this), null));
		// Title, number and time are read from news_detailImpl only after success, because it
		// holds them from the finished request.
		title2.setText(news_detailImpl.getTitle());
		number.setText(news_detailImpl.getNumber());
		time.setText(news_detailImpl.getTime());
		onDone();
	}

	@Override
	public void news_detailfail(String msg) {
		onDone();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void error() {
		onError();
	}
}
