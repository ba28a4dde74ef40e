/*
 * Shows the user's bank cards in a swipe list and lets them delete one or open the add screen.
 * Bank_listImpl loads the list and calls back bank_listsuccess or bank_listfail, which rebuild the
 * adapter and end the loading layout. A broadcast with action "MyBankReceiver" calls upDate to
 * reload. A delete passes from the adapter callback to a confirmation dialog, then
 * DeleteBankYHImpl, then a reload.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.BankListAdapter;
import com.peltabex.remote.bean.bank;
import com.peltabex.remote.dao.Bank_listListener;
import com.peltabex.remote.dao.DeBankYHListener;
import com.peltabex.remote.impl.Bank_listImpl;
import com.peltabex.remote.impl.DeleteBankYHImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyBankReceiver;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.SlideListView;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class BankListActivity extends BaseActivity implements Bank_listListener,MyBankReceiver.MyBankReceiverListener, DeBankYHListener, BankListAdapter.onDeleListener, DeleteDialog.onSureLinstener {

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.title_right)
	private LinearLayout right;
	@ViewInject(R.id.bank_list)
	private SlideListView bank_list;

	private Bank_listImpl bank_listImpl;
	private BankListAdapter adapter;
	private ArrayList<bank> data;
	private MyBankReceiver receiver;
	private DeleteBankYHImpl deleteBank;
	/**
	 * Position of the row awaiting delete confirmation. It is set in onDeleIem and read in onSure.
	 */
	private int indext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_list);
		TitleUtis.setTitle(this, "我的银行卡");
		ViewUtils.inject(this);
		
		// The loading layout stays up until a list callback calls onDone.
		onLoading(show);
		
		bank_listImpl = new Bank_listImpl();
		bank_listImpl.Bank_list(this, "", this);
		
		deleteBank = new DeleteBankYHImpl();
		// The receiver stays registered until onDestroy, so upDate reloads whenever the broadcast
		// arrives.
		register();
	}
	
	private void register(){
		receiver = new MyBankReceiver(BankListActivity.this, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("MyBankReceiver");
		registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver!=null){
			unregisterReceiver(receiver);
		}
		
	}
	@OnClick({R.id.title_right})
	private void OnClick(View v){
		switch (v.getId()) {
		case R.id.title_right:
			startActivity(new Intent(BankListActivity.this, MyBank.class));
			break;
		}
	}

	@Override
	public void bank_listsuccess(String msg) {
		// Each success swaps in a new adapter built over the loader's latest list.
		data = bank_listImpl.getArrayList();
		adapter = new BankListAdapter(this, data, R.layout.bank_item,this);
		bank_list.setAdapter(adapter);
		ListViewUtil.ListViewEmpty(this, bank_list);
		onDone();
	}

	@Override
	public void bank_listfail(String msg) {
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void upDate() {
		bank_listImpl.Bank_list(BankListActivity.this, "", BankListActivity.this);
	}

	@Override
	public void error() {
		onError();
		// Retry shows the loading state again and repeats the same list request.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				bank_listImpl.Bank_list(BankListActivity.this, "", BankListActivity.this);
			}
		});
	}

	@Override
	public void onDeleIem(int position) {
		// Returns the slid-open row to normal before the dialog appears.
		bank_list.turnNormal();
		indext = position;
		new DeleteDialog(BankListActivity.this, "是否删除所选信息", BankListActivity.this).show();
	}

	@Override
	public void onSure() {
		// Deletes by the id at the stored position in data, so data must still match the rows
		// shown.
		deleteBank.deletebankYH(data.get(indext).getId(), BankListActivity.this);
	}

	@Override
	public void OnSuccess(String msg) {
		ShowUtils.showToash(BankListActivity.this, msg);
		// A new loader instance does the reload, and bank_listsuccess then reads its list.
		bank_listImpl = new Bank_listImpl();
		bank_listImpl.Bank_list(BankListActivity.this, "", BankListActivity.this);
		onDone();
	}

	@Override
	public void OnFail(String msg) {
		ShowUtils.showToash(BankListActivity.this, msg);
	}
	

}
