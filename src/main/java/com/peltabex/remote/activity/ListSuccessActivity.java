/*
 * Shows a paged list of ActionSuccessBean rows for the sic_bh value from the launching Intent.
 * initview must run before setparams because it creates the ApplySuccessActionImpl that setparams
 * configures and queries. Pull-to-refresh and load-more each post a request after two seconds on
 * the main thread: refresh resets page to 0, load-more raises it by one. OnSuccess uses page to
 * choose between building a new adapter and passing rows to the current one, and OnFail steps page
 * back.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ListSuccessAdapter;
import com.peltabex.remote.card.bean.ActionSuccessBean;
import com.peltabex.remote.card.net.ApplyActionSuccessListener;
import com.peltabex.remote.card.net.ApplySuccessActionImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class ListSuccessActivity extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener, ApplyActionSuccessListener{
	
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView listview;
	private ListSuccessAdapter adapter;
	private ApplySuccessActionImpl dataimpl;
	@ViewInject(R.id.show)
	private LinearLayout show;

	/**
	 * Current zero-based page, converted with page + "" before each request, so page 1 is sent as
	 * "1".
	 */
	private int page = 0;
	private String sic_bh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoplinglayout);
		TitleUtis.setTitle(this, "成功使用明细");
		ViewUtils.inject(this);
		sic_bh = getIntent().getStringExtra("sic_bh");
		initview();
		setparams();
	}
	private void setparams(){
		dataimpl.setSic_bh(sic_bh);
		dataimpl.getdata(page + "", this);
	}
	private void initview() {
		onLoading(show);
		listview.setListViewMode(2);
		listview.setOnRefreshListener(this);
		dataimpl = new ApplySuccessActionImpl();
	}
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				dataimpl.getdata(page + "", ListSuccessActivity.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = page + 1;
				dataimpl.getdata(page + "", ListSuccessActivity.this);
			}
		}, 2000);
	}
	
	@Override
	public void Error() {
		onError();
		// Retry reuses setparams, which resends the current page with the stored sic_bh.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				setparams();
			}
		});
		closeDialog();
	}
	@Override
	public void OnSuccess(ArrayList<ActionSuccessBean> arrayList) {
		// A page-0 result replaces the whole list with a new adapter; any higher page passes only
		// the new batch to onDataChange.
		if (page == 0) {
			adapter = new ListSuccessAdapter(this, arrayList,
					R.layout.list_item);
			listview.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		listview.setPage(page);
		// Set to the size of this batch alone, so a full page and a short final page give
		// different counts.
		listview.setmTotalItemCount(arrayList.size());
		listview.complete();
		ListViewUtil.ListViewEmpty(this, listview);
		closeDialog();
		onDone();
	}
	@Override
	public void OnFail(String msg) {
		// Restores the page that failed to load so the next load-more requests it again; at page 0
		// nothing changes.
		if (page > 0) {
			page--;
		}
		listview.complete();
		ShowUtils.showToash(this, msg);
		closeDialog();
		onDone();
	}
}
