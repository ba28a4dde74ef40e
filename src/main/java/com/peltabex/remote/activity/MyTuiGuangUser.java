/*
 * Loads the user's promotion cards with type "1", one page at a time; the request, paging and
 * retry work as in its type "0" sibling. The response listener routes success to setAdapter,
 * failure to a page rollback and a toast, and a network error to NoNetReflash. Refresh and
 * load-more reach the server only through initData, reading the shared page counter.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MyTuiGuangCardUserAdapter;
import com.peltabex.remote.bean.MyTuiGuangCardListBean;
import com.peltabex.remote.bean.TuiGuangCardBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.ArrayList;

public class MyTuiGuangUser extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener{

	private View view;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private ArrayList<TuiGuangCardBean> arrayList;
	private MyTuiGuangCardUserAdapter adapter;

	private String type = "1";
	/**
	 * Holds the page being requested. When a response arrives, setAdapter reads it to decide
	 * whether to replace the rows or append to them.
	 */
	private int page = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		arrayList = new ArrayList<TuiGuangCardBean>();
		onLoading(show);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		initData();
		return view;
	}

	private void initData() {
		// The delayed refresh and load-more runnables can fire after the fragment has left its
		// activity, and getActivity() then returns null. The request is skipped in that case,
		// because both Config.getUserID and NetCall need a Context.
		if (getActivity() != null) {
			ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
			arrayMap.put("action", "my_dis_cop");
			arrayMap.put("mra_bh", Config.getUserID(getActivity()));
			arrayMap.put("type", type);
			arrayMap.put("start_page", page + "");
			NetCall.getInstance(getActivity()).get(
					arrayMap,
					new UIReFlashHandle<MyTuiGuangCardListBean>(
							new MyDataListener<MyTuiGuangCardListBean>() {

								@Override
								public void onErrorNet(String msg) {
									NoNetReflash();
								}

								@Override
								public void onFailed(String msg) {
									// A failed load-more steps page back, so page 2 failing
									// returns it to 1. Page 0 stays at 0.
									if (page > 0) {
										page--;
									}
									list.complete();
									ShowUtils.showToash(getActivity(), msg);
									onDone();
								}

								@Override
								public void onSuccess(MyTuiGuangCardListBean t) {
									setAdapter(t);
								}
							}, MyTuiGuangCardListBean.class));
		}

	}

	protected void setAdapter(MyTuiGuangCardListBean t) {
		// On page 0, the list is cleared and a fresh MyTuiGuangCardUserAdapter is set. On later
		// pages, the new rows are added to the same list and handed to the existing adapter.
		if (page == 0) {
			arrayList.clear();
			arrayList.addAll(t.getList());
			adapter = new MyTuiGuangCardUserAdapter(getActivity(), arrayList);
			list.setAdapter(adapter);
		} else {
			arrayList.addAll(t.getList());
			adapter.onDataChange(arrayList);
		}
		list.setPage(page);
		// The list view is given the accumulated row count, not the size of this page alone.
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		ListViewUtil.ListViewEmpty(getActivity(), list);
		onDone();
	}

	protected void NoNetReflash() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				initData();
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// Waits 3000 ms before resetting to page 0 and requesting again.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				initData();
			}
		}, 3000);

	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				initData();
			}
		}, 3000);

	}
}
