/*
 * Shows a filterable, pull-to-refresh list of money records. createMenu builds a drop-down menu
 * with two headers. Its filter callbacks, setTwo and setThree, store a value in mm or type and
 * re-request data through listImpl, while initData makes the first request. The MoneyListListener
 * callbacks then either bind a new adapter, show a toast, or switch the base layout to its error
 * state with a retry button. createMenu must run before initData, because initData uses the
 * content and listData views that createMenu creates.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MoneyListAdapter;
import com.peltabex.remote.bean.MoneyBean;
import com.peltabex.remote.dao.MoneyListListener;
import com.peltabex.remote.impl.MoneyListImpl;
import com.peltabex.remote.utils.DropDownMenu;
import com.peltabex.remote.utils.DropMuneUtils;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoneyList extends BaseActivity implements DropMuneUtils.Listener, MoneyListListener,
		RefreshSwipeMenuListView.OnRefreshListener {
	@ViewInject(R.id.menu_tab)
	private DropDownMenu menuTab;
	/**
	 * Labels for the two drop-down tabs, given to setDropDownMenu in the same order as
	 * headerViews.
	 */
	private String[] headers;
	private List<View> headerViews;
	private View content;
	private RefreshSwipeMenuListView listData;
	private MoneyListAdapter adapter;
	private MoneyListImpl listImpl;
	/**
	 * Both filters start empty, so the first request goes out unfiltered; each is kept so that
	 * changing one filter resends the other's last value.
	 */
	private String mm = "";
	// 交易类型
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tab_layout);
		TitleUtis.setTitle(this, "交易记录");
		ViewUtils.inject(this);
		createMenu();
		initData();
	}

	private void createMenu() {
		headers = new String[2];
		headers[0] = "全部";
		headers[1] = "类型";

		// DropMuneUtils gets this activity as its listener, so selections in these panels call
		// back into setTwo, setThree and the other Listener methods.
		headerViews = new DropMuneUtils().createMoneyList(this, menuTab, this);
		content = LayoutInflater.from(this).inflate(R.layout.menu_tab_list, null);
		listData = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);

		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		menuTab.setDropDownMenu(Arrays.asList(headers), headerViews, content);
	}

	private void initData() {
		// The loading state covers the list until moneySuccess or moneyFailed calls onDone.
		onLoading(content);
		listImpl = new MoneyListImpl();
		listImpl.setMm(mm);
		listImpl.setType(type);
		listImpl.getData(this, MoneyList.this);
		listData.setListViewMode(0);
		listData.setOnRefreshListener(this);
	}

	@Override
	public void setTwo(String id, String index, String name) {
		mm = id;
		listImpl.setMm(mm);
		listImpl.setType(type);
		listImpl.getData(this, MoneyList.this);
	}

	@Override
	public void setThree(String id, String name) {
		type = id;
		listImpl.setMm(mm);
		listImpl.setType(type);
		listImpl.getData(this, MoneyList.this);
	}

	@Override
	public void moneySuccess(ArrayList<MoneyBean> arrayList) {
		// A new adapter is built for every response, so the list is replaced rather than appended
		// to; complete() then ends any refresh in progress.
		adapter = new MoneyListAdapter(MoneyList.this, arrayList, R.layout.money_item);
		listData.setAdapter(adapter);
		listData.complete();
		ListViewUtil.ListViewEmpty(this, listData);
		onDone();
	}

	@Override
	public void moneyFailed(String msg) {
		ShowUtils.showToash(this, msg);
		listData.complete();
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onLoading(content);
				// The retry reuses whatever mm and type listImpl already holds, so the filters
				// last chosen stay in effect.
				listImpl.getData(MoneyList.this, MoneyList.this);
			}
		});
	}

	@Override
	public void setQu(String id, String name) {

	}

	@Override
	public void setAll() {

	}

	@Override
	public void selectCity() {

	}

	@Override
	public void onRefresh() {
		// The reload starts 2000 ms after the pull; its result comes back through moneySuccess or
		// moneyFailed, both of which call complete() to end the refresh state.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				listImpl.getData(MoneyList.this, MoneyList.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void setFour(String id, String name) {

	}
}
