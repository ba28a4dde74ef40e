/*
 * Shows a paged list of promotion records with pull-to-refresh and load-more. page holds the page
 * number being requested: refresh resets it to 0 and load-more adds one, each after a 3-second
 * delay. tuiSuccess builds a new adapter for page 0 and hands later pages to the existing adapter.
 * tuiFailed steps page back so the next load-more asks for the same page again, and error shows an
 * error view whose retry button reloads the current page.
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
import com.peltabex.remote.adapter.PopuManaAdapter;
import com.peltabex.remote.bean.PopuManaBean;
import com.peltabex.remote.dao.MyTuiGuangListener;
import com.peltabex.remote.impl.MyTuiGuangImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class PopularizeManagement extends BaseActivity implements MyTuiGuangListener,
		RefreshSwipeMenuListView.OnRefreshListener {

	@ViewInject(R.id.data)
	private RefreshSwipeMenuListView datalist;

	@ViewInject(R.id.show)
	private LinearLayout show;

	private PopuManaAdapter adapter;
	private MyTuiGuangImpl guangImpl;

	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popularize_management);
		TitleUtis.setTitle(PopularizeManagement.this, "推广管理");
		ViewUtils.inject(PopularizeManagement.this);
		initview();
	}

	private void initview() {
		guangImpl = new MyTuiGuangImpl();
		onLoading(show);
		guangImpl.getTuiGuang(this, page + "", this);
		datalist.setListViewMode(2);
		datalist.setOnRefreshListener(this);
	}

	@Override
	public void tuiSuccess(ArrayList<PopuManaBean> arrayList) {
		// Page 0 comes from the first load or a refresh and replaces the adapter; later pages go
		// through onDataChange on the adapter created for page 0.
		if (page == 0) {
			adapter = new PopuManaAdapter(PopularizeManagement.this, arrayList, R.layout.popularize_management_item);
			datalist.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}

		ListViewUtil.ListViewEmpty(PopularizeManagement.this, datalist);

		datalist.setPage(page);
		// Tells the list which page just loaded and how many items it held.
		datalist.setmTotalItemCount(arrayList.size());
		datalist.complete();

		onDone();
	}

	@Override
	public void tuiFailed(String msg) {
		// Undoes the increment from onLoadMore, e.g. a failed page 3 goes back to 2 so the next
		// load-more requests 3 again; page 0 stays 0.
		if (page > 0) {
			page--;
		}
		onDone();
		datalist.complete();
		ShowUtils.showToash(PopularizeManagement.this, msg);
	}

	@Override
	public void error() {
		onError();
		// The retry listener reloads whatever page was being requested when the error happened.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				guangImpl.getTuiGuang(PopularizeManagement.this, page + "", PopularizeManagement.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The request waits 3000 ms before page is reset to 0 and sent.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				guangImpl.getTuiGuang(PopularizeManagement.this, page + "", PopularizeManagement.this);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		// Same 3000 ms delay; page is only advanced when the delayed task runs.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = page + 1;
				guangImpl.getTuiGuang(PopularizeManagement.this, page + "", PopularizeManagement.this);
			}
		}, 3000);
	}

}
