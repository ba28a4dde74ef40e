/*
 * Pages through member application records for the sic_bh passed in the launching Intent, loading
 * them through ApplyHuiYImpl. Results come back through OnSuccess, OnFail and Error. Page 0 builds
 * a new adapter, and later pages hand only that page's rows to onDataChange. Refresh and load-more
 * wait 2 seconds, then reset or advance page, and a failure steps page back.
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
import com.peltabex.remote.adapter.ListHuiYAdapter;
import com.peltabex.remote.card.bean.ActionHuiyBean;
import com.peltabex.remote.card.net.ApplyActionHuiYListener;
import com.peltabex.remote.card.net.ApplyHuiYImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class ListHuiYActivity extends BaseActivity implements
		RefreshSwipeMenuListView.OnRefreshListener, ApplyActionHuiYListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView listview;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private ApplyHuiYImpl dataimpl;
	private ListHuiYAdapter adapter;
	private int page = 0;
	/**
	 * Set on dataimpl once in setparams; refresh and load-more rely on it already being set there.
	 */
	private String sic_bh;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shoplinglayout);
		TitleUtis.setTitle(this, "会员申领明细");
		ViewUtils.inject(this);
		sic_bh = getIntent().getStringExtra("sic_bh");
		initview();
		setparams();
	}

	private void setparams() {
		dataimpl.setSic_bh(sic_bh);
		// Also used by the error retry button, which requests whatever page currently holds.
		dataimpl.getdata(page + "", this);
	}

	private void initview() {
		onLoading(show);
		listview.setListViewMode(2);
		listview.setOnRefreshListener(this);
		dataimpl = new ApplyHuiYImpl();
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				// Only the page is passed; sic_bh is still set on dataimpl from setparams.
				dataimpl.getdata(page + "", ListHuiYActivity.this);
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
				dataimpl.getdata(page + "", ListHuiYActivity.this);
			}
		}, 2000);
	}

	@Override
	public void Error() {
		onError();
		onDone();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setparams();
			}
		});
		closeDialog();
	}

	@Override
	public void OnSuccess(ArrayList<ActionHuiyBean> list) {
		if (page == 0) {
			adapter = new ListHuiYAdapter(this, list, R.layout.list_item);
			listview.setAdapter(adapter);
		} else {
			// Only this page's list is passed, not an accumulated one.
			adapter.onDataChange(list);
		}
		listview.setPage(page);
		// The total count given is this page's size alone.
		listview.setmTotalItemCount(list.size());
		listview.complete();
		ListViewUtil.ListViewEmpty(this, listview);
		closeDialog();
		onDone();
	}

	@Override
	public void OnFail(String msg) {
		// Undoes the load-more increment so the same page is requested next time.
		if (page > 0) {
			page--;
		}
		listview.complete();
		onDone();
		ShowUtils.showToash(this, msg);
		closeDialog();
	}
}
