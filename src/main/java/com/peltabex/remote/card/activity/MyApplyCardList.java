/*
 * Lists the vouchers the user applied for, filtered by a status id chosen from a popup and by a
 * search keyword, with pull-to-refresh and paged loading. All requests go through one
 * MyApplyCardImpl, whose status, keyword and page settings persist between calls. Each path
 * therefore changes only what it needs before calling getCardList. cardSuccess builds a new
 * adapter for page 0 and hands later pages to onDataChange. Tapping an item opens
 * MyApplyCardDetail for a result, and the list reloads when that screen reports a revoke.
 */
package com.peltabex.remote.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.card.adapter.MyApplyCardListAdapter;
import com.peltabex.remote.card.bean.MyApplyCardBean;
import com.peltabex.remote.card.net.MyApplyCardImpl;
import com.peltabex.remote.card.net.MyApplyCardListener;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.PopWindowUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * 我申请的卡
 */

public class MyApplyCardList extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener, MyApplyCardListener, PopWindowUtils.onSelectMyApply, MyApplyCardListAdapter.ManageListener {

	@ViewInject(R.id.search_text)
	private TextView searchText;
	
	@ViewInject(R.id.search)
	private EditText search;
	
	@ViewInject(R.id.card_list)
	private RefreshSwipeMenuListView cardList;
	
	@ViewInject(R.id.show)
	private LinearLayout show;
	
	private MyApplyCardListAdapter adapter;
	
	private MyApplyCardImpl cardImpl;
	
	private ArrayList<MyApplyCardBean> arrayList;
	/**
	 * Kept so that the anonymous listeners and runnables can pass the activity as a context.
	 */
	private Context context = this;

	/**
	 * Status id sent on the first load, before the popup chooses another.
	 */
	private String sis_uzt = "0";
	
	/**
	 * Zero-based page index: search, refresh and filter reset it to 0, load more increments it,
	 * and a failed load rolls the increment back.
	 */
	private int page = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_apply_card_list);
		TitleUtis.setTitle(this, "我申请的商家抵扣劵管理");
		ViewUtils.inject(this);
		initView();
		setParam();
	}

	@OnClick({R.id.search_layout})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.search_layout:
			PopWindowUtils.showMyApply(context,this);
			break;
		}
	}
	
	private void initView() {
		cardImpl = new MyApplyCardImpl();
		cardList.setOnRefreshListener(this);
		cardList.setListViewMode(2);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a request; it restarts at page 0 and
				// keeps the current status filter. Returning false lets the editor's default
				// handling run as well.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					showDialog();
					cardImpl.setKey_name(ShowUtils.getText(search));
					page = 0;
					cardImpl.setPage(page+"");
					cardImpl.getCardList(context,MyApplyCardList.this);
				}
				return false;
			}
		});
	}

	private void setParam() {
		onLoading(show);
		cardImpl.setSis_uzt(sis_uzt);
		// The first load uses an empty keyword.
		cardImpl.setKey_name("");
		cardImpl.setPage(page+"");
		cardImpl.getCardList(context,this);
	}
	
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The request runs after a 2000 ms delay and reloads page 0 with the current keyword and
		// status.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				page = 0;
				cardImpl.setPage(page+"");
				cardImpl.getCardList(context,MyApplyCardList.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The page is advanced before the request; cardFailed undoes this on failure.
				page++;
				cardImpl.setPage(page+"");
				cardImpl.getCardList(context,MyApplyCardList.this);
			}
		}, 2000);
	}

	@Override
	public void cardSuccess(ArrayList<MyApplyCardBean> arrayList) {
		// Page 0 gets a fresh adapter so earlier results are dropped.
		if(page == 0){
			adapter = new MyApplyCardListAdapter(context, arrayList, R.layout.my_apply_card_list_item, this);
			cardList.setAdapter(adapter);
		}else{
			adapter.onDataChange(arrayList);
		}
		// Only the list from the latest response is kept here, and manage indexes it by position.
		this.arrayList = arrayList;
		cardList.setPage(page);
		cardList.setmTotalItemCount(arrayList.size());
		cardList.complete();
		ListViewUtil.ListViewEmpty(context, cardList);
		closeDialog();
		onDone();
	}

	@Override
	public void cardFailed(String msg) {
		ShowUtils.showToash(context, msg);
		// Undoes the onLoadMore increment so the next load asks for the same page again; for
		// example, a failed page 3 sets page back to 2.
		if (page > 0) {
			page--;
		}
		closeDialog();
		onDone();
	}

	@Override
	public void error() {
		closeDialog();
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				// Retries with the impl's current status, keyword and page.
				cardImpl.getCardList(context,MyApplyCardList.this);
			}
		});
	}

	@Override
	public void onFanwei(String name, String id) {
		searchText.setText(name);
		cardImpl.setSis_uzt(id);
		page = 0;
		cardImpl.setPage(page+"");
		showDialog();
		cardImpl.getCardList(context,this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the detail screen, and it sets result 1 after a successful revoke; the
		// reload reuses the current page setting.
		if(requestCode == 1 && resultCode == 1){
			cardImpl.getCardList(context, this);
		}
	}

	@Override
	public void manage(int position) {
		Intent intent = new Intent();
		intent.setClass(context, MyApplyCardDetail.class);
		// The detail screen reads this id to load the voucher.
		intent.putExtra("sis_bh", arrayList.get(position).getSis_bh());
		startActivityForResult(intent, 1);
	}
	
}
