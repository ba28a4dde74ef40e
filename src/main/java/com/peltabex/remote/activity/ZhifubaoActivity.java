/*
 * Shows a list of account entries fetched through ZhifubaoImpl, with a loading view, a retry
 * button on network error and deletion confirmed through a dialog. onCreate shows the loading view
 * and requests the list, and the result comes back to zhifubaosuccess or zhifubaofail. A delete
 * tap from the adapter stores the row position in indext and opens DeleteDialog. onSure then sends
 * that row's id to DeleteBankYHImpl. On success the list is loaded again, and a broadcast receiver
 * stays registered for the activity's lifetime.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ZhifubaoAdapter;
import com.peltabex.remote.bean.Zhifubao;
import com.peltabex.remote.dao.DeBankYHListener;
import com.peltabex.remote.dao.ZhifubaoListener;
import com.peltabex.remote.impl.DeleteBankYHImpl;
import com.peltabex.remote.impl.ZhifubaoImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyBankReceiver;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.SlideListView;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * Implements five listener interfaces so that load results, delete results, row delete taps and
 * dialog confirmation all come back to this activity.
 */
public class ZhifubaoActivity extends BaseActivity implements ZhifubaoListener,
		MyBankReceiver.MyBankReceiverListener, DeBankYHListener, ZhifubaoAdapter.onDeleListener,
		DeleteDialog.onSureLinstener {

	@ViewInject(R.id.zhifubao_list)
	private SlideListView zhifubao_list;
	@ViewInject(R.id.title_right)
	private LinearLayout right;
	@ViewInject(R.id.show)
	private LinearLayout show;

	private Context context;
	private ZhifubaoImpl zhifubaoImpl;
	private ZhifubaoAdapter adapter;
	/**
	 * Replaced on each successful load; onSure indexes into it, so a list must have loaded before
	 * a delete can be confirmed.
	 */
	private ArrayList<Zhifubao> data;
	private MyBankReceiver receiver;
	private DeleteBankYHImpl deleteZhifuBao;
	/**
	 * Row position saved by onDeleIem and read later by onSure, once the dialog is confirmed.
	 */
	private int indext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhifubao_list);
		context = this;
		// 设置标题栏
		TitleUtis.setTitle(this, "我的支付宝");
		// Has to run after setContentView so the @ViewInject fields resolve against the inflated
		// layout, and before onLoading uses show.
		ViewUtils.inject(this);
		// 等待界面效果
		onLoading(show);
		// 加载数据
		zhifubaoImpl = new ZhifubaoImpl();
		// Every request in this class passes the same "1" argument and this activity as the
		// listener.
		zhifubaoImpl.zhifubao(context, "1", this);
		deleteZhifuBao = new DeleteBankYHImpl();

		register();
	}

	private void register() {
		// Listens for broadcasts with action "MyBankReceiver"; the matching unregisterReceiver
		// call is in onDestroy.
		receiver = new MyBankReceiver(context, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("MyBankReceiver");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// 反注册码
		super.onDestroy();
		// Unregisters only when register actually created a receiver.
		if (receiver != null) {
			unregisterReceiver(receiver);

		}
	}

	// 点击事件
	@OnClick({ R.id.title_right })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			startActivity(new Intent(ZhifubaoActivity.this, MyAlipay.class));
			break;
		}
	}

	// 成功重写抽象类
	@Override
	public void zhifubaosuccess(String msg) {
		// 数据成功显示适配器
		data = zhifubaoImpl.getAlist();
		// A new adapter is built on each load, so positions reported by its delete callback refer
		// to the list now held in data.
		adapter = new ZhifubaoAdapter(context, data, ZhifubaoActivity.this);
		zhifubao_list.setAdapter(adapter);
		// 判断数据是否为空
		ListViewUtil.ListViewEmpty(this, zhifubao_list);
		onDone();
	}

	// 失败重写抽象方法
	@Override
	public void zhifubaofail(String msg) {
		// 显示吐司
		ShowUtils.showToash(context, msg);
		onDone();
	}

	/**
	 * Repeats the same list request, sending the result to the same success and failure callbacks.
	 */
	@Override
	public void upDate() {
		// 修改完成刷新列表信息
		zhifubaoImpl.zhifubao(context, "1", this);
	}

	@Override
	public void error() {
		// 网络错误调用回调方法
		onError();
		// 定义冲新加载
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新时等待布局显示
				onLoading(show);
				// 调用加载数据的方法
				zhifubaoImpl
						.zhifubao(ZhifubaoActivity.this.context, "1", ZhifubaoActivity.this);
			}
		});
	}

	@Override
	public void OnSuccess(String msg) {
		ShowUtils.showToash(this, msg);
		// A fresh ZhifubaoImpl is created before reloading, so the list shown afterwards comes
		// from a new fetch.
		zhifubaoImpl = new ZhifubaoImpl();
		zhifubaoImpl.zhifubao(context, "1", this);
		onDone();
	}

	@Override
	public void OnFail(String msg) {
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void onDeleIem(int position) {
		zhifubao_list.turnNormal();
		indext = position;
		// 点击删除按钮弹出确认删除的对话框
				new DeleteDialog(ZhifubaoActivity.this, "是否删除所选信息",
						ZhifubaoActivity.this).show();
		
	}

	@Override
	public void onSure() {
		// Deletes by the id at the saved position. For example, tapping delete on row 2 and
		// confirming sends data.get(2).getId(), with the result reported to OnSuccess or OnFail.
		deleteZhifuBao.deletebankYH(data.get(indext).getId(), this);
	}
}
