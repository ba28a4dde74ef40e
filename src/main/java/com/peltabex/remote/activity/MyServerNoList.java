/*
 * Lists the user's services that have ended, using type "1". MyServerImpl loads one zero-based
 * page at a time and reports back through the MyServerListener callbacks. Refresh and load-more
 * move the page counter and send the request 3000 ms later. Each success or failure closes the
 * dialog and ends loading. A tapped row opens the card ChangeServer screen with that entry's id.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MyServerListAdapter;
import com.peltabex.remote.dao.MyServerListener;
import com.peltabex.remote.impl.MyServerImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;

/**
 * 我的服务-服务结束列表
 * 
 */
public class MyServerNoList extends BaseFragment implements MyServerListener,
		RefreshSwipeMenuListView.OnRefreshListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;

	private View view;
	private MyServerListAdapter adapter;
	private MyServerImpl myServerImpl;
	/**
	 * This page counter is shared by refresh, load-more and the error retry, so a retry asks again
	 * for whatever page was current.
	 */
	private int page = 0;
	/**
	 * This selects ended services; the in-progress fragment sends "0".
	 */
	private String type = "1";

	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_server_list, null);
		ViewUtils.inject(this, view);
		initView();
		return view;
	}

	private void initView() {
		myServerImpl = new MyServerImpl();
		onLoading(show);
		myServerImpl.server(getActivity(), page + "", type, this);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		ListViewUtil.ListViewEmpty(getActivity(), list);
	}

	@Override
	public void serverSuccess() {
		// A first load or refresh installs a new adapter. Any later page passes the impl's full
		// list to the existing adapter, which relies on an earlier page-0 success having created
		// it.
		if (page == 0) {
			adapter = new MyServerListAdapter(getActivity(),
					myServerImpl.getArrayList(), R.layout.my_server_item);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(myServerImpl.getArrayList());
		}
		list.setPage(page);
		// The item total tells the list view how many rows the impl holds right now.
		list.setmTotalItemCount(myServerImpl.getArrayList().size());
		list.complete();
		// closeDialog runs on both the success and the failure path, next to onDone.
		closeDialog();
		onDone();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), com.peltabex.remote.card.activity.ChangeServer.class);
				// The row index is lowered by one before the lookup, so position 1 maps to the
				// impl's first entry.
				intent.putExtra("id", myServerImpl.getArrayList().get(position-1).getId());
				startActivity(intent);
			}
		});

	}

	@Override
	public void serverFailed(String msg) {
		// A failed load-more gives back its page increment, so the next attempt asks for the same
		// page. Page 0 is never made negative.
		if (page > 0) {
			page--;
		}
		ShowUtils.showToash(getActivity(), msg);
		list.complete();
		closeDialog();
		onDone();

	}
	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				myServerImpl.server(getActivity(), page + "", type, MyServerNoList.this);
			}
		});
	}


	@Override
	public void onRefresh() {
		// The page is reset at once, but the request leaves only after 3000 ms, on the thread that
		// created the Handler.
		page = 0;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				myServerImpl.server(getActivity(), page + "", type, MyServerNoList.this);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		// The counter is advanced before the delayed request, which reads page when it runs.
		page += 1;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				myServerImpl.server(getActivity(), page + "", type, MyServerNoList.this);
			}
		}, 3000);
	}
}
