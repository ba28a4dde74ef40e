/*
 * Shows a paged, pull-to-refresh list of messages of one type, taken from the "type" extra and
 * titled with the "name" extra. page holds the current page number. onSuccess creates a new
 * adapter for page 0 and updates it for later pages, and onFailed steps page back. Single messages
 * are deleted through the swipe menu. All messages are deleted through a confirm dialog from the
 * title button. Opening a message changes its status and reloads from page 0 if the detail screen
 * reports that the message was deleted.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MessageListAdapter;
import com.peltabex.remote.dao.DelAllListener;
import com.peltabex.remote.dao.DelMsgListener;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.DelAllImpl;
import com.peltabex.remote.impl.DelMsgImpl;
import com.peltabex.remote.impl.MessageListImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.SlideListUtils;
import com.peltabex.remote.utils.TitleUtis;

public class MessageList extends BaseActivity implements StringListener,
		RefreshSwipeMenuListView.OnRefreshListener, DelMsgListener,
		com.peltabex.remote.activity.DeleteDialog.onSureLinstener, DelAllListener {

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;

	private MessageListImpl listImpl;
	private String type;
	/**
	 * Sent to the server as a string; 0 is the first page and also triggers a new adapter in
	 * onSuccess.
	 */
	private int page = 0;
	private MessageListAdapter adapter;
	private DelMsgImpl msgImpl;
	/**
	 * Remembered because delSuccess is not told which row was deleted.
	 */
	private int del_index;
	private DelAllImpl allImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_message_list);
		type = getIntent().getStringExtra("type");
		TitleUtis.initTitle(this, getIntent().getStringExtra("name"));
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		onLoading(list);
		list.setMenuCreator(SlideListUtils.createSimpMune(this));
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		listImpl = new MessageListImpl();
		listImpl.getData(this, "" + page, type, this);
		msgImpl = new DelMsgImpl();
		allImpl = new DelAllImpl();
		// 列表有下拉刷新头，位置需减一
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MessageList.this,
						MessageDetail.class);
				// The first message row arrives as position 1 and maps to index 0.
				intent.putExtra("id", listImpl.getArrayList().get(position - 1)
						.getId());
				// Sets the status to 1 and redraws before opening the detail, so the row updates
				// without a reload.
				listImpl.getArrayList().get(position - 1).setMes_sta(1);
				adapter.onDataChange(listImpl.getArrayList());
				// Request code 1 is matched in onActivityResult together with result code 1.
				startActivityForResult(intent, 1);
			}
		});

		list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				showDialog();
				// The swipe-menu position is used directly as the index into the list.
				msgImpl.upData(listImpl.getArrayList().get(position).getId(),
						MessageList.this);
				// Stored here so delSuccess knows which entry to remove.
				del_index = position;
			}
		});

	}

	@OnClick({ R.id.back, R.id.title_right})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			new com.peltabex.remote.activity.DeleteDialog(this, "是否删除所有信息？", this).show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a delete inside MessageDetail returns 1; the reload starts over at page 0, which
		// rebuilds the adapter.
		if (requestCode == 1 && resultCode == 1) {
			page = 0;
			listImpl.getData(this, "" + page, type, this);
		}
	}

	@Override
	public void onSuccess(String msg) {
		// Page 0 replaces the adapter; later pages pass listImpl's list to the existing adapter.
		if (page == 0) {
			adapter = new MessageListAdapter(this, listImpl.getArrayList(),
					R.layout.order_message_item);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(listImpl.getArrayList());
		}
		list.setPage(page);
		// The item count given to the list is the size of listImpl's list.
		list.setmTotalItemCount(listImpl.getArrayList().size());
		list.complete();
		onDone();
	}

	@Override
	public void onFailed(String msg) {
		// Undoes the increment from onLoadMore, so the next load-more asks for the same page
		// again; page 0 stays at 0.
		if (page > 0) {
			page--;
		}
		list.complete();
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// Waits 2000 ms before resetting to page 0 and sending the request.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				listImpl.getData(MessageList.this, page + "", type,
						MessageList.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page goes up before the request; onFailed brings it back down if the request
				// fails.
				page++;
				listImpl.getData(MessageList.this, page + "", type,
						MessageList.this);
			}
		}, 2000);
	}

	@Override
	public void delSuccess(String msg) {
		closeDialog();
		// Removes the row locally instead of reloading the list.
		listImpl.getArrayList().remove(del_index);
		adapter.onDataChange(listImpl.getArrayList());
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void delFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void onSure() {
		// Runs once the delete-all dialog is confirmed and deletes every message of this type.
		allImpl.delect(this, type, this);
	}

	@Override
	public void allSuccess(String msg) {
		closeDialog();
		// After deleting everything, page 0 is requested again to rebuild the list from what the
		// server returns.
		page = 0;
		listImpl.getData(this, page + "", type, this);
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void allFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

}
