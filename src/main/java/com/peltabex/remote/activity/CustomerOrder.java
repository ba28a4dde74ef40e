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

import com.fenlavex.util.RefreshSwipeMenuListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.CustomerOrderAdapter;
import com.peltabex.remote.bean.CustomerOrderBean;
import com.peltabex.remote.dao.CustomerOrderListener;
import com.peltabex.remote.impl.CustomerOrderImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;

import java.util.ArrayList;

/**
 * One tab of CustomerOrderTab, as CustomerdemandOrder: the appointment orders of the tab's
 * statuses (spAjax_list, by pages), reloaded on the "CustomerOrder" broadcast that
 * CustomerOrderdetail sends; a row opens CustomerOrderdetail.
 */
public class CustomerOrder extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener,
		CustomerOrderListener {
	public static final String BROADCASTACTION = "CustomerOrder";
	private static final String[] TYPES = { "0", "1,2,3", "4", "5,6", "7,8,9" };
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private String type;
	private int page = 0;
	private CustomerOrderImpl orderImpl;
	private CustomerOrderAdapter adapter;
	private BroadcastReceiver receiver;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof CustomerOrderTab) {
			type = TYPES[((CustomerOrderTab) activity).num];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		orderImpl = new CustomerOrderImpl();
		orderImpl.getData(getActivity(), type, page + "", this);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				page = 0;
				orderImpl.getData(getActivity(), type, page + "", CustomerOrder.this);
			}
		};
		getActivity().registerReceiver(receiver, new IntentFilter(BROADCASTACTION));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void customerSuccess(final ArrayList<CustomerOrderBean> arrayList, String msg) {
		if (page == 0) {
			adapter = new CustomerOrderAdapter(getActivity(), arrayList, R.layout.customer_order_item);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), CustomerOrderdetail.class);
				intent.putExtra("id", arrayList.get(position - 1).getId());
				startActivity(intent);
			}
		});
		list.setPage(page);
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		onDone();
	}

	@Override
	public void customerFailed(String err) {
		ShowUtils.showToash(getActivity(), err);
		if (page > 0) {
			page--;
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
				orderImpl.getData(getActivity(), type, page + "", CustomerOrder.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				orderImpl.getData(getActivity(), type, page + "", CustomerOrder.this);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				orderImpl.getData(getActivity(), type, page + "", CustomerOrder.this);
			}
		}, 3000);
	}
}
