/*
 * Lists the user's services that are still in progress, using type "0". MyServerImpl loads one
 * zero-based page at a time and calls back serverSuccess, serverFailed or error. Pull-to-refresh
 * resets the page to 0, and load-more advances it. Both send their request after a 3000 ms delay.
 * A tap on a row opens the card ChangeServer screen for that entry's id.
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
 * 我的服务-服务中列表
 * 
 */
public class MyServerList extends BaseFragment implements MyServerListener,
		RefreshSwipeMenuListView.OnRefreshListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	
	private View view;
	private MyServerListAdapter adapter;
	private MyServerImpl myServerImpl;
	/**
	 * The page is zero-based and sent as a string. onLoadMore advances it, onRefresh resets it,
	 * and a failure steps it back.
	 */
	private int page = 0;
	/**
	 * This selects the in-progress list; the sibling fragment sends "1".
	 */
	private String type = "0";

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
		// Page 0 builds a new adapter, so a refresh replaces the old one. Later pages hand the
		// impl's whole current list to onDataChange.
		if (page == 0) {
			adapter = new MyServerListAdapter(getActivity(),
					myServerImpl.getArrayList(), R.layout.my_server_item);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(myServerImpl.getArrayList());
		}
		list.setPage(page);
		// The total given to the list view is the size of the impl's list after this load.
		list.setmTotalItemCount(myServerImpl.getArrayList().size());
		list.complete();
		onDone();

		// The click listener is set again after every successful load, and it reads the impl's
		// list at the time of the click.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), com.peltabex.remote.card.activity.ChangeServer.class);
				// The position is lowered by one before indexing, so the code treats position 1 as
				// the first entry.
				intent.putExtra("id", myServerImpl.getArrayList().get(position-1).getId());
				startActivity(intent);
			}
		});

	}

	@Override
	public void serverFailed(String msg) {
		ShowUtils.showToash(getActivity(), msg);
		// Stepping back keeps the next load-more on the page that failed. If page 2 fails, page
		// returns to 1, and the next onLoadMore asks for 2 again.
		if (page > 0) {
			page -= 1;
		}
		list.complete();
		onDone();
	}
	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				myServerImpl.server(getActivity(), page + "", type, MyServerList.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		page = 0;
		Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper, so the request is posted there 3000
		// ms after the pull.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				myServerImpl.server(getActivity(), page + "", type, MyServerList.this);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		page += 1;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				myServerImpl.server(getActivity(), page + "", type, MyServerList.this);
			}
		}, 3000);
	}
}
