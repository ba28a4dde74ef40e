/*
 * Shows a paged list of ActionShopBean rows for the sic_bh value passed in the launching Intent.
 * onCreate injects the views and builds the ApplyActionImpl in initview before calling setparams,
 * because setparams uses dataimpl. Refresh and load-more requests are posted with a two-second
 * delay and differ only in the page they send. The shared page field decides in OnSuccess whether
 * the adapter is rebuilt or handed new rows, and OnFail rolls it back.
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
import com.peltabex.remote.adapter.ListShopAdapter;
import com.peltabex.remote.card.bean.ActionShopBean;
import com.peltabex.remote.card.net.ApplyActionImpl;
import com.peltabex.remote.card.net.ApplyActionListener;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class ListShopActivity extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener, ApplyActionListener{
	
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView listview;
	private ListShopAdapter adapter;
	private ApplyActionImpl dataimpl;
	@ViewInject(R.id.show)
	private LinearLayout show;

	/**
	 * Zero-based page index, sent as a string, so page 2 goes out as "2"; refresh resets it to 0
	 * and load-more raises it by one.
	 */
	private int page = 0;
	private String sic_bh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoplinglayout);
		TitleUtis.setTitle(this, "商家申领明细");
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
		dataimpl = new ApplyActionImpl();
	}
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				dataimpl.getdata(page + "", ListShopActivity.this);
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
				dataimpl.getdata(page + "", ListShopActivity.this);
			}
		}, 2000);
	}
	@Override
	public void Error() {
		onError();
		onDone();
		// The retry button resends the current page with the same sic_bh.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				setparams();
			}
		});
		closeDialog();
	}
	@Override
	public void OnSuccess(ArrayList<ActionShopBean> arrayList) {
		// Page 0 means the first load or a refresh, so a new adapter replaces whatever was shown;
		// later pages go to the existing adapter through onDataChange.
		if (page == 0) {
			adapter = new ListShopAdapter(this, arrayList,
					R.layout.list_item);
			listview.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		listview.setPage(page);
		// Receives only the size of the batch just returned, not a running total.
		listview.setmTotalItemCount(arrayList.size());
		listview.complete();
		ListViewUtil.ListViewEmpty(this, listview);
		closeDialog();
		onDone();
	}
	@Override
	public void OnFail(String msg) {
		// Undoing the increment from onLoadMore makes the next load-more ask for the same page
		// again; page 0 is never taken below zero.
		if (page > 0) {
			page--;
		}
		listview.complete();
		onDone();
		ShowUtils.showToash(this, msg);
		closeDialog();
	}
}
