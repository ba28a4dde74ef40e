/*
 * Loads a paged list of records for the shop id from Config and the mra_bh value from the host
 * activity's Intent, and shows it in a RefreshSwipeMenuListView. onRefresh resets page to 0 and
 * onLoadMore advances it; each then calls getData after a three-second delay. setdata replaces the
 * rows for page 0 and appends them for later pages. It then passes the list view the page and the
 * total row count so it can end its refresh or load-more state.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.TabShopCustomerFragmentAAdapter;
import com.peltabex.remote.bean.ShopCustomerFragmentABean;
import com.peltabex.remote.bean.StringShopCustomerFragmetABean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.ArrayList;
import java.util.HashMap;

public class TabShopCustomerFragmentA extends BaseFragment  implements RefreshSwipeMenuListView.OnRefreshListener{
	private View view;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	/**
	 * Sent as start_page. A value of 0 makes setdata rebuild the adapter instead of appending.
	 */
	private int page = 0;
	private TabShopCustomerFragmentAAdapter adapter;
	private ArrayList<ShopCustomerFragmentABean> arrayList;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private String mra_bh;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.shop_customer_fragment, null);
		ViewUtils.inject(this, view);
		mra_bh = getActivity().getIntent().getStringExtra("mra_bh");
		onLoading(show);
		initview();
		return view;
	}

	private void initview() {
		arrayList = new ArrayList<ShopCustomerFragmentABean>();
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		getData(page);
	}

	@Override
	public void onRefresh() {
		page = 0;
		Handler handler = new Handler();
		// The runnable reads the page field when it fires, not when it is posted, so a later
		// change within the 3000 ms is what gets fetched.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData(page);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and is rolled back when the server reports a failure.
		page += 1;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData(page);
			}
		}, 3000);
	}

	private void getData(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "kehu_daodian_shop_log");
		params.put("msi_bh", Config.getshopID(getActivity()));
		// Concatenating with an empty string turns a missing extra into the text null, not a
		// missing parameter.
		params.put("mra_bh", mra_bh + "");
		params.put("start_page", page + "");
		NetCall.getInstance(getActivity()).get(params,
				new UIReFlashHandle<>(new MyDataListener<StringShopCustomerFragmetABean>() {
					@Override
					public void onSuccess(StringShopCustomerFragmetABean t) {
						// Status 0 shows the server message, status 1 hands the rows to setdata,
						// and any other status is ignored.
						switch (t.getStatus()) {
						case 0:// 失败
							closeDialog();
							onDone();
							ShowUtils.showToash(getActivity(), t.getMsg());
							break;
						case 1:// 1成功
							onDone();
							closeDialog();
							setdata(t.getList());
							break;
						}
					}

					@Override
					public void onErrorNet(String msg) {
						onerror();
					}

					// A toast is shown, the loading state is completed and an advanced page is
					// rolled back.
					@Override
					public void onFailed(String msg) {
						closeDialog();
						onDone();
						if (TabShopCustomerFragmentA.this.page > 0) {
							TabShopCustomerFragmentA.this.page -= 1;
						}
						list.complete();
						ShowUtils.showToash(getActivity(), msg);
					}
				}, StringShopCustomerFragmetABean.class));
	}

	protected void setdata(final ArrayList<ShopCustomerFragmentABean> list2) {
		// Example: the first load with 10 rows builds a fresh adapter on a cleared list; load-more
		// on page 1 with 10 more rows appends them, and 20 goes to setmTotalItemCount.
		if (page == 0) {
			arrayList.clear();
			arrayList.addAll(list2);
			adapter = new TabShopCustomerFragmentAAdapter(getActivity(),
					arrayList, R.layout.shop_customer_fragment_a_item);
			list.setAdapter(adapter);

		} else {
			arrayList.addAll(list2);
			adapter.onDataChange(arrayList);
		}
		closeDialog();
		onDone();
		list.setPage(page);
		list.setmTotalItemCount(arrayList.size());
		list.complete();
	}

	protected void onerror() {
		onError();
		// The retry button refetches whatever page is current at the time of the tap.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData(page);
			}
		});
	}
}
