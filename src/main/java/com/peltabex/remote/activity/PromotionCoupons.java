/*
 * Shows a paged, pull-to-refresh list of the user's promotion coupons, lets the user tick some or
 * all of them, and hands the chosen ids and their total amount back to the calling screen.
 * onCreate injects the views, and initview sends the first request for page 0.
 * PromotionCouponsImpl then answers through onPcsuccess, onPcFail or error. The shared page field
 * sets both which page is requested and whether the adapter is built or updated, so refresh and
 * load-more change it before requesting and a failure rolls it back.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.PromotionCAdapter;
import com.peltabex.remote.bean.SticketBean;
import com.peltabex.remote.dao.PromotionCouponsListener;
import com.peltabex.remote.impl.PromotionCouponsImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * 推广券
 */
public class PromotionCoupons extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener,
		PromotionCouponsListener {
	@ViewInject(R.id.service_list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.check_all)
	private CheckBox check_all;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private ArrayList<SticketBean> data;
	private PromotionCouponsImpl PromotionCImpl;
	/**
	 * Zero-based page index, sent to the request as a string; 0 means the first load or a refresh.
	 */
	private int page = 0;
	private Context context;
	private PromotionCAdapter adapter;
	private String id;
	private int money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotioncou);
		context = this;
		TitleUtis.setTitle(this, "我的推广券");
		ViewUtils.inject(this);
		initview();
	}

	@OnClick({ R.id.sure })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			// Joins the selected coupon values from the adapter's map with commas, in the map's
			// iteration order; values "12" and "15" give "12,15," and the substring trims this to
			// "12,15". With nothing selected, id stays empty.
			id = "";
			if (adapter != null && adapter.getHashMap().size() > 0) {
				for (Integer key : adapter.getHashMap().keySet()) {
					String value = adapter.getHashMap().get(key);
					id += value + ",";
				}
				id = id.substring(0, id.length() - 1);
			}
			// Adds up the amounts in the adapter's money map, so money is 0 when nothing is
			// selected.
			money = 0;
			if (adapter != null && adapter.getMoneyMap().size() > 0) {
				for (Integer key : adapter.getMoneyMap().keySet()) {
					money = money + adapter.getMoneyMap().get(key);
				}
				money = money++;
			}

			Intent intent = new Intent();
			intent.putExtra("id", id);
			intent.putExtra("money", money);
			// The caller gets result code 100 with the extras "id" and "money".
			PromotionCoupons.this.setResult(100, intent);
			this.finish();
			break;

		}
	}

	private void initview() {
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		// The loading state covers the show layout until onDone or onError is called.
		onLoading(show);
		ListViewUtil.ListViewEmpty(context, list);
		data = new ArrayList<SticketBean>();
		PromotionCImpl = new PromotionCouponsImpl();
		// page is 0 here, so the reply builds the adapter.
		PromotionCImpl.PromotionCoupons(context, page + "", this);
	}

	@OnCompoundButtonCheckedChange({ R.id.check_all })
	private void onCheckChange(View v, boolean check) {
		switch (v.getId()) {
		case R.id.check_all:

			if (check) {
				// The label names the next action. The adapter is null until the first successful
				// load, so toggling before that only changes the text.
				check_all.setText("全不选");

				if (adapter != null) adapter.onChangeSelectAll(true);
			} else {
				check_all.setText("全选");
				if (adapter != null) adapter.onChangeSelectAll(false);
			}

			break;

		}
	}

	@Override
	public void onPcsuccess(String msg) {
		// Page 0 builds a new adapter, which replaces the old one after a refresh. Later pages
		// pass the impl's data to the existing adapter, so getData must hold the whole list to
		// show.
		if (page == 0) {
			adapter = new PromotionCAdapter(context,
					PromotionCImpl.getData(),
					R.layout.promotioncoupons_item,false);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(PromotionCImpl.getData());
		}

		list.setPage(page);
		list.setmTotalItemCount(PromotionCImpl.getData().size());
		ListViewUtil.ListViewEmpty(this, list);
		list.complete();
		onDone();
	}

	@Override
	public void onPcFail(String msg) {
		// Undoes the increment from onLoadMore so the next load asks for the same page again; page
		// 0 is left as it is.
		if (page > 0) {
			page -= 1;
		}
		list.complete();
		onDone();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void onRefresh() {
		// The request runs 3 seconds after the pull. page is reset to 0 so that onPcsuccess
		// rebuilds the adapter.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;

				PromotionCImpl.PromotionCoupons(PromotionCoupons.this, page + "",
						PromotionCoupons.this);

			}
		}, 3 * 1000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// page is raised before the request, and onPcFail lowers it again if the request
				// fails.
				page++;
				PromotionCImpl.PromotionCoupons(PromotionCoupons.this, page + "",
						PromotionCoupons.this);

			}
		}, 3 * 1000);

	}

	@Override
	public void error() {
		onError();
		// The retry button shows the loading state again and reloads the current page.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				PromotionCImpl.PromotionCoupons(PromotionCoupons.this, page + "",
						PromotionCoupons.this);
			}
		});
	}

}
