/*
 * Shows the paged records for the mra_bh from the hosting activity's intent, using the same
 * refresh and load-more flow as the sibling fragment but requesting a different action, with no
 * shop id. The page field holds the newest requested page. Refresh sets it to 0 and load-more
 * raises it, and each request is sent after three seconds. Responses for any other page are
 * ignored, failures roll the field back, and setdata either rebuilds the adapter or appends rows.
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
import com.peltabex.remote.adapter.TabShopCustomerFragmentBAdapter;
import com.peltabex.remote.bean.ShopCustomerFragmentBBean;
import com.peltabex.remote.bean.StringShopCustomerFragmetBBean;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.ArrayList;
import java.util.HashMap;

public class TabShopCustomerFragmentC extends BaseFragment implements
		RefreshSwipeMenuListView.OnRefreshListener {

	private View view;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private int page = 0;
	private ArrayList<ShopCustomerFragmentBBean> arrayList;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private TabShopCustomerFragmentBAdapter adapter;
	private String mra_bh;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.shop_customer_fragment, null);
		ViewUtils.inject(this, view);
		// A missing extra leaves this null, and getData then sends the text "null" for mra_bh.
		mra_bh = getActivity().getIntent().getStringExtra("mra_bh");
		onLoading(show);
		initview();
		return view;
	}

	private void initview() {
		// The list exists before getData runs, so setdata always has a list to clear or extend.
		arrayList = new ArrayList<ShopCustomerFragmentBBean>();
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		getData(page);
	}

	@Override
	public void onRefresh() {
		page = 0;
		Handler handler = new Handler();
		// The delayed task reads the page field at run time, so requests posted close together can
		// both ask for the latest page.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData(page);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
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
	 * Requests one page (starting at 0) of the "kehu_yingxiao_log"
	 * records for mra_bh.
	 */
	private void getData(int page) {
		HashMap<String, String> params = new HashMap<>();
		params.put("action", "kehu_yingxiao_log");
		// Unlike the sibling fragment's request, no shop id is sent, only mra_bh and the page.
		params.put("mra_bh", mra_bh+"");
		params.put("start_page", page + "");
		NetCall.getInstance(getActivity()).get(
				params,
				new UIReFlashHandle<StringShopCustomerFragmetBBean>(new MyDataListener<StringShopCustomerFragmetBBean>() {

					@Override
					public void onErrorNet(String msg) {
						onerror();
					}

					@Override
					public void onFailed(String msg) {
						closeDialog();
						onDone();
						list.complete();
						// Undoes the load-more increment only while this request is still the
						// newest. For example, page 4 failing with the field at 4 sets it back to
						// 3. A field already reset to 0 by a refresh stays 0.
						if (page > 0 && page == TabShopCustomerFragmentC.this.page) {
							TabShopCustomerFragmentC.this.page = page - 1;
						}
						ShowUtils.showToash(getActivity(), msg);
					}

					@Override
					public void onSuccess(StringShopCustomerFragmetBBean response) {
						// Stale responses are dropped before the status is read, so they neither
						// close the dialog nor show a message.
						if (page != TabShopCustomerFragmentC.this.page) {
							return;
						}
						switch (response.getStatus()) {
						case 0:
							closeDialog();
							onDone();
							ShowUtils.showToash(getActivity(),
									response.getMsg());
							break;
						case 1:
							onDone();
							closeDialog();
							// The page check above means the page field equals the requested page
							// here, so setdata's choice between replacing and appending matches
							// this response.
							setdata(response.getList());
							break;

						default:
							break;
						}
					}
				}, StringShopCustomerFragmetBBean.class));
	}

	/**
	 * Keyed on the page field. Page 0, or any page while there is no adapter yet, replaces the data
	 * and adapter. Later pages append.
	 */
	protected void setdata(ArrayList<ShopCustomerFragmentBBean> newList) {
		if (page == 0 || adapter == null) {
			arrayList.clear();
			arrayList.addAll(newList);
			adapter = new TabShopCustomerFragmentBAdapter(getActivity(),
					arrayList, R.layout.shop_customer_fragment_b_item);
			list.setAdapter(adapter);
		} else {
			arrayList.addAll(newList);
			// The whole accumulated list is passed again, not only the new rows.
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
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the page field as it stands when the button is pressed, not the page of the
				// request that failed.
				getData(page);
			}
		});
	}
}
