/*
 * Shows the current user's face-to-face payment records in a paged pull-to-refresh list. getList
 * sends the rcAjax_face_to_face_list action with the user id and the page counter through NetCall.
 * The success callback feeds arrayList, which holds every record loaded so far, and setAdapter
 * pushes that whole list to the view. Refresh and load-more change page after a 2000 ms delay and
 * call getList again.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.FaceInMoneyAdapter;
import com.peltabex.remote.bean.FaceInMoneyBean;
import com.peltabex.remote.bean.FaceInMoneyListBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceInMoneyOrder extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private int page = 0;
	private FaceInMoneyAdapter adapter;
	/**
	 * Accumulates records across pages; it is cleared only when a page-0 response arrives, so the
	 * old list stays visible until a refresh succeeds.
	 */
	private ArrayList<FaceInMoneyBean> arrayList;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_in_money_order);
		TitleUtis.setTitle(this, "面对面收款");
		ViewUtils.inject(this);
		arrayList=new ArrayList<FaceInMoneyBean>();
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		onLoading(show);
		getList();
	}

	private void getList() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "rcAjax_face_to_face_list");
		hashMap.put("mra_bh",Config.getUserID(this));
		hashMap.put("start_page", page + "");
		NetCall.getInstance(this).get(
				hashMap,
				new UIReFlashHandle<FaceInMoneyListBean>(
						new MyDataListener<FaceInMoneyListBean>() {

							@Override
							public void onSuccess(FaceInMoneyListBean t) {
								// A page-0 response replaces the list: after two pages of 10
								// records, a refresh returning 10 leaves 10, not 30.
								if(page==0){
									arrayList.clear();
								}
								arrayList.addAll(t.getList());
								setAdapter();
							}

							@Override
							public void onFailed(String msg) {
								// A server-side failure rolls page back so the next load-more
								// repeats the same page.
								if (page > 0) {
									page--;
								}
								list.complete();
								ShowUtils.showToash(FaceInMoneyOrder.this, msg);
								onDone();
							}

							@Override
							public void onErrorNet(String msg) {
								// Network errors leave page unchanged and switch to the error view
								// with a retry button.
								onError();
								NoNetReflash();
							}
						}, FaceInMoneyListBean.class));

	}

	protected void setAdapter() {
		// A new adapter is built for page 0 or when none exists yet; otherwise the whole
		// accumulated list goes to onDataChange.
		if(page!=0&&adapter!=null){
			adapter.onDataChange(arrayList);
		}else{
			adapter = new FaceInMoneyAdapter(this,
					arrayList, R.layout.face_in_money_item);
			list.setAdapter(adapter);
		}
		list.setPage(page);
		// The total given to the list is the accumulated size, for example 20 after two pages of
		// 10.
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		// Runs after the adapter is set so the empty view reflects the data just loaded.
		ListViewUtil.ListViewEmpty(this, list);
		onDone();
	}

	protected void NoNetReflash() {
		// The retry button shows the loading state again and requests the current page.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getList();
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				getList();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// page is advanced before the request. A load that fails on the network leaves it
				// advanced, so the error retry asks for the same later page.
				page++;
				getList();
			}
		}, 2000);
	}
}
