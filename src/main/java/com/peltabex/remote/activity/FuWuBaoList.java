/*
 * Shows a paged list of bindings for the current shop, whose id comes from Config.getshopID.
 * getData requests the page held in page, and its success callback passes the list to setAdapter,
 * which replaces the rows on page 0 and appends them otherwise. Pull-to-refresh and load-more wait
 * 2 seconds, then reset or advance page before calling getData, and a failed request steps page
 * back. Tapping a row opens AddFuWuBao with that row's ssb_bh, and the title's right button opens
 * it with an empty ssb_bh.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.FuWuBaoListAdapter;
import com.peltabex.remote.bean.FuWuBaoBean;
import com.peltabex.remote.bean.FuWuBaoListBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FuWuBaoList extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener{

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView listView;
	
	@ViewInject(R.id.show)
	private LinearLayout show;
	private ArrayList<FuWuBaoBean> arrayList;
	private FuWuBaoListAdapter adapter;
	private Intent intent;
	/**
	 * Zero-based page sent as start_page: reset by onRefresh, advanced by onLoadMore and stepped
	 * back when a request fails.
	 */
	private int page = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwubao_list);
		TitleUtis.setTitle(this, "商家服务宝绑定管理","新增");
		ViewUtils.inject(this);
		initData();
		onLoading(show);
		getData();
	}
	private void getData() {
		// LinkedHashMap keeps the request parameters in insertion order.
		LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
    	hashMap.put("action", "ssbdata_list");
    	hashMap.put("msi_bh", Config.getshopID(this));
    	hashMap.put("start_page", page + "");
    	NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<FuWuBaoListBean>(new MyDataListener<FuWuBaoListBean>() {
			
			@Override
			public void onSuccess(FuWuBaoListBean t) {
				setAdapter(t.getList());
			}
			
			@Override
			public void onFailed(String msg) {
				// Undoes the increment from onLoadMore; for example, a failed page 2 sets page
				// back to 1, so the next load-more asks for page 2 again.
				if (page > 0) {
					page--;
				}
				listView.complete();
				ShowUtils.showToash(FuWuBaoList.this, msg);
				onDone();
			}
			
			@Override
			public void onErrorNet(String msg) {
				// A network error shows the error layout with a retry button instead of a toast,
				// and page is left unchanged here.
				NoNetReflash();
			}
		} , FuWuBaoListBean.class));
	}
	protected void NoNetReflash() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				getData();
			}
		});
	}
	protected void setAdapter(ArrayList<FuWuBaoBean> list) {
		// Page 0 clears the rows and builds a new adapter; later pages append to arrayList and
		// notify the adapter, which therefore must already exist from a page-0 load.
		if (page == 0) {
			arrayList.clear();
			arrayList.addAll(list);
			adapter = new FuWuBaoListAdapter(this, arrayList, R.layout.fuwubao_item);
			listView.setAdapter(adapter);
		} else {
			arrayList.addAll(list);
			adapter.onDataChange(arrayList);
		}
		listView.setPage(page);
		// The total passed is the accumulated count across all loaded pages.
		listView.setmTotalItemCount(arrayList.size());
		listView.complete();
		ListViewUtil.ListViewEmpty(this, listView);
    	// The listener is attached again after every load and reads arrayList at tap time, so it
    	// sees the latest rows.
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// One Intent is reused; setClass and putExtra overwrite the values left by the
				// previous tap.
				intent.setClass(FuWuBaoList.this, AddFuWuBao.class);
				// List positions are one ahead of arrayList indexes, so position 1 maps to index
				// 0.
				intent.putExtra("ssb_bh", arrayList.get(position - 1).getSsb_bh());
				startActivity(intent);
			}
    		
		});
		onDone();
	}
	@OnClick({R.id.title_right})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			intent.setClass(this, AddFuWuBao.class);
			intent.putExtra("ssb_bh", "");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	private void initData() {
		listView.setListViewMode(2);
		listView.setOnRefreshListener(this);
		intent = new Intent();
		arrayList = new ArrayList<FuWuBaoBean>();
	}
	@Override
	public void onRefresh() { 
		Handler handler = new Handler();
		// Waits 2000 ms before reloading page 0.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				page = 0;
				getData();
			}
		}, 2000);
	}
	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				page++;
				getData();
			}
		}, 2000);
	}
}
