/*
 * Shows a paged news list below a banner header, and opens NewsDetail when a row is tapped.
 * new_listImpl.newlist fetches a page and reports back through new_listsuccess, new_listfail or
 * error. The shared page counter decides whether a success builds a new adapter or updates the
 * existing one. Refresh and load-more change page and request again after 2000 ms.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.NewsAdapter;
import com.peltabex.remote.bean.NewsBean;
import com.peltabex.remote.dao.New_listListener;
import com.peltabex.remote.impl.New_listImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.SlideShowAdView;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class NewsList extends BaseActivity implements New_listListener,
		RefreshSwipeMenuListView.OnRefreshListener {

	@ViewInject(value = R.id.listview)
	private RefreshSwipeMenuListView listview;
	@ViewInject(value = R.id.show)
	private LinearLayout show;
	private Context context;
	@ViewInject(value = R.id.slideshowView)
	private SlideShowAdView slideshowView;
	/**
	 * Drawable ids for the banner; there is only the one news_banner image.
	 */
	private int url[];
	private New_listImpl new_listImpl;
	private NewsAdapter adapter;
	private int page = 0;
	private ArrayList<NewsBean> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		ViewUtils.inject(this);
		onLoading(show);
		context = this;
		TitleUtis.setTitle(this, "头条新闻");
		findId();
		new_listImpl = new New_listImpl();
		new_listImpl.newlist(page + "", this);
		listview.setListViewMode(2);
		listview.setOnRefreshListener(this);
	}

	private void findId() {
		View view = LayoutInflater.from(this).inflate(R.layout.news_header,
				null);
		// Injects from the header layout so slideshowView is bound before setImages is called on
		// it.
		ViewUtils.inject(this, view);
		url = new int[] { R.drawable.news_banner };
		slideshowView.setImages(url);
		listview.addHeaderView(view);
		listview.setFocusable(true);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NewsList.this, NewsDetail.class);
				// Subtracts 2 from the tapped row position to get the arrayList index, so position
				// 2 opens item 0.
				intent.putExtra("newid", arrayList.get(position-2).getId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void new_listsuccess(String msg) {
		// Page 0 takes the list from new_listImpl and builds the adapter. Later pages pass the
		// list reference kept from page 0 back to the adapter.
		if (page == 0) {
			arrayList = new_listImpl.getData();
			adapter = new NewsAdapter(arrayList, this);
			listview.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		listview.setPage(page);
		listview.setmTotalItemCount(arrayList.size());
		listview.complete();
		onDone();
	}

	@Override
	public void new_listfail(String msg) {
		// Rolls page back after a failed load-more, so page 4 failing returns to 3. Page 0 is left
		// as it is.
		if (page > 0) {
			page--;
		}
		listview.complete();
		onDone();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void error() {
		onError();
		// Retry repeats the request for the current page number.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				new_listImpl.newlist(page + "", NewsList.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// After 2000 ms, resets to page 0 and reloads, which rebuilds the adapter in
		// new_listsuccess.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				new_listImpl.newlist(page + "", NewsList.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				new_listImpl.newlist(page + "", NewsList.this);
			}
		}, 2000);
	}
}
