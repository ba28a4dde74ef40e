/*
 * Shows, in a pull-to-refresh list, the paged records for this shop and for the mra_bh passed in
 * the hosting activity's intent. onCreateView injects the views, reads mra_bh, shows the loading
 * state and lets initview request page 0. Refresh resets the page field to 0 and load-more
 * advances it; both send getData after a three-second delay. Each response is compared with the
 * page field, so only the newest request changes the list, and setdata then replaces or appends
 * the rows.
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

public class TabShopCustomerFragmentB extends BaseFragment implements
		RefreshSwipeMenuListView.OnRefreshListener {

	private View view;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private int page = 0;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private ArrayList<ShopCustomerFragmentABean> arrayList;
	private TabShopCustomerFragmentAAdapter adapter;
	private String mra_bh;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.shop_customer_fragment, null);
		// Must run before initview, which uses the injected list and show fields.
		ViewUtils.inject(this, view);
		// If the extra is absent this is null, and the concatenation in getData then sends the
		// text "null".
		mra_bh = getActivity().getIntent().getStringExtra("mra_bh");
		onLoading(show);
		initview();

		return view;
	}

	private void initview() {
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		// Created before the first request so that a fast response finds a list for setdata to
		// fill.
		arrayList = new ArrayList<ShopCustomerFragmentABean>();
		getData(page);
	}

	@Override
	public void onRefresh() {
		page = 0;
		Handler handler = new Handler();
		// The Runnable reads the page field when it runs, not when it is posted, so a load-more
		// inside the three seconds changes which page is requested.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData(page);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request is sent. If that request fails on the network, page stays
		// advanced and the retry button asks for the same page again.
		page++;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData(page);
			}
		}, 3000);
	}

	/**
	 * Requests one page (starting at 0) of the "kehu_wangyue_shop_log"
	 * records for the current shop and mra_bh.
	 */
	private void getData(int page) {
		HashMap<String, String> params = new HashMap<>();
		params.put("action", "kehu_wangyue_shop_log");
		params.put("msi_bh", Config.getshopID(getActivity()));
		params.put("mra_bh",mra_bh+"");
		params.put("start_page", page + "");
		// The page argument is captured by the callbacks and compared with the page field to tell
		// a current response from a stale one.
		NetCall.getInstance(getActivity()).get(
				params,
				new UIReFlashHandle<StringShopCustomerFragmetABean>(new MyDataListener<StringShopCustomerFragmetABean>() {

					@Override
					public void onErrorNet(String msg) {
						onerror();
					}

					@Override
					public void onFailed(String msg) {
						ShowUtils.showToash(getActivity(), msg);
						// Rolls back only if this request is still the newest. Example: page 2
						// moves to 3, the request for 3 fails, and page returns to 2 so the next
						// load-more asks for 3 again. If a refresh has set page to 0 meanwhile, 0
						// differs from 3 and nothing changes.
						if (page > 0 && TabShopCustomerFragmentB.this.page == page) {
							TabShopCustomerFragmentB.this.page--;
						}
						onDone();
						list.complete();
					}

					@Override
					public void onSuccess(StringShopCustomerFragmetABean response) {
						switch (response.getStatus()) {
						case 0:
							closeDialog();
							ShowUtils.showToash(getActivity(),
									response.getMsg());
							break;
						case 1:
							closeDialog();
							// A response for a page since replaced, such as page 3 arriving after
							// a refresh set page to 0, is dropped. Its dialog is still closed.
							if (page == TabShopCustomerFragmentB.this.page) {
								setdata(response.getList());
							}
							break;

						default:
							break;
						}

					}
				}, StringShopCustomerFragmetABean.class));
	}

	/**
	 * Goes by the page field, not the page that was requested. Page 0, or any page while there is
	 * no adapter yet, rebuilds the adapter. Any other page appends.
	 */
	protected void setdata(ArrayList<ShopCustomerFragmentABean> newList) {
		if (page == 0 || adapter == null) {
			arrayList.clear();
			arrayList.addAll(newList);
			adapter = new TabShopCustomerFragmentAAdapter(getActivity(),
					arrayList, R.layout.shop_customer_fragment_a_item);
			list.setAdapter(adapter);
		} else {
			arrayList.addAll(newList);
			adapter.onDataChange(arrayList);
		}
		closeDialog();
		onDone();
		// Reports the current page and the running row count to the list, so that load-more
		// continues from there.
		list.setPage(page);
		list.setmTotalItemCount(arrayList.size());
		list.complete();
	}

	protected void onerror() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries whatever the page field holds when the button is pressed, which after a
				// failed load-more is the advanced page.
				getData(page);
			}
		});
	}
}
