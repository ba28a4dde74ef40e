/*
 * Lists the customer's demand orders for one tab of Customer_DemandOrderTab, paging through
 * results from CustomerdemandOrderImpl. onAttach picks a type filter from the tab's num, and since
 * a Fragment is attached before onCreateView runs, the first request for page 0 already carries
 * it. Responses come back through customerSuccess or customerFailed; pull-to-refresh and load-more
 * re-request after a delay, and a broadcast with action BROADCASTACTION2 reloads page 0 from
 * outside. The shared page counter decides which page the next request asks for and how its
 * response is shown.
 */
package com.peltabex.remote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.peltabex.remote.adapter.CustomerdemandOrderAdapter;
import com.peltabex.remote.bean.CustomerdemandOrderBean;
import com.peltabex.remote.dao.CustomerdemandOrderListener;
import com.peltabex.remote.impl.CustomerdemandOrderImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;

import java.util.ArrayList;

public class CustomerdemandOrder extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener,
		CustomerdemandOrderListener {
	private View view;
	/**
	 * Comma-separated type filter sent with every request; it stays null if the host activity is
	 * not a Customer_DemandOrderTab or its num is outside 0 to 4.
	 */
	private String type;
	private int index;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	/**
	 * Zero-based page index: 0 means the response starts a fresh adapter, anything higher means it
	 * goes to the existing one.
	 */
	private int page = 0;
	private CustomerdemandOrderImpl orderImpl;
	private CustomerdemandOrderAdapter adapter;
	private Intent intent;
	private CustomerdemandReceiver receiver;
	public static final String BROADCASTACTION2 = "CustomerdemandOrder";

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		orderImpl = new CustomerdemandOrderImpl();
		orderImpl.getData(getActivity(), type, page + "", this);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		receiver = new CustomerdemandReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCASTACTION2);
		// Registered on the host activity, so onDestroy must unregister from that same activity.
		getActivity().registerReceiver(receiver, filter);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof Customer_DemandOrderTab) {
			index = (((Customer_DemandOrderTab) activity).num);
			// For example, num 3 yields "5,6", so that tab asks for type values 5 and 6 together.
			switch (index) {
			case 0:
				type = "0";
				break;
			case 1:
				type = "1,2,3";
				break;
			case 2:
				type = "4";
				break;
			case 3:
				type = "5,6";
				break;
			case 4:
				type = "7,8,9";
				break;
			}
		}
	}

	@Override
	public void customerSuccess(final ArrayList<CustomerdemandOrderBean> arrayList, String msg) {
		// Page 0 builds a new adapter from this response; later pages pass the response to
		// onDataChange on the existing adapter.
		if (page == 0) {
			adapter = new CustomerdemandOrderAdapter(getActivity(), arrayList,
					R.layout.customer_demand_order_list_item);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		// The listener is set again on each response and reads from the list delivered with that
		// response; tapping the row at position 1 opens element 0.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				intent = new Intent(getActivity(),
						Customer_DemandOrderdetail.class);
				intent.putExtra("id", arrayList.get(position - 1).getId());
				startActivity(intent);
			}
		});
		list.setPage(page);
		// Passes the size of this response alone, together with the page, to the list view.
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		onDone();
	}

	@Override
	public void customerFailed(String msg) {
		// Undoes the increment from onLoadMore so the next load-more asks for the same page again;
		// page 0 stays 0.
		if (page > 0) {
			page--;
		}
		ShowUtils.showToash(getActivity(), msg);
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
				orderImpl.getData(getActivity(), type, page + "",
						CustomerdemandOrder.this);
			}
		});

	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// After 3000 ms the counter resets to 0 before the request, so customerSuccess rebuilds
		// the adapter.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				orderImpl.getData(getActivity(), type, page + "",
						CustomerdemandOrder.this);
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
				orderImpl.getData(getActivity(), type, page + "",
						CustomerdemandOrder.this);
			}
		}, 3000);
	}

	public class CustomerdemandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any matching broadcast reloads from page 0, like a pull-to-refresh without the
			// delay.
			page = 0;
			orderImpl.getData(getActivity(), type, page + "",
					CustomerdemandOrder.this);
		}
	}

}
