/*
 * Shows the wallet balance, loaded through PersonImpl with this activity as PersonListener. The
 * input and output screens are opened for a result, and a result code of 1 reloads the balance
 * behind a dialog. The money-list screen is opened without expecting a result. One Intent object
 * is reused for all three targets, and setClass changes its target each time.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.PersonListener;
import com.peltabex.remote.impl.PersonImpl;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 我的钱包
 * 
 */
public class MyShopMoney extends BaseActivity implements PersonListener{
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.money)
	private TextView money;
	
	/**
	 * This Intent is shared by every button, so each click only swaps its target class before
	 * launching.
	 */
	private Intent intent;
	private PersonImpl personImpl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shop_money);

		TitleUtis.setTitle(this, "我的钱包");
		
		ViewUtils.inject(this);
		
		initView();
	}

	private void initView() {
		intent = new Intent();
		personImpl = new PersonImpl();
		onLoading(show);
		personImpl.getData(this, this);
	}

	@OnClick({R.id.input, R.id.output, R.id.money_list})
	private void onClick(View v){
		switch(v.getId()){
		case R.id.input:
			intent.setClass(this, InputMoney.class);
			// Request code 1 pairs with the reload check in onActivityResult. The input and output
			// screens share it.
			startActivityForResult(intent, 1);
			break;
		case R.id.output:
			intent.setClass(this, OutputMoney.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.money_list:
			intent.setClass(this, MoneyList.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1 && resultCode == 1){
			// This reload shows a dialog rather than the loading view; personSuccess and
			// personFailed both close it.
			showDialog();
			personImpl.getData(this, this);
		}
	}
	@Override
	public void personSuccess() {
		onDone();
		closeDialog();
		// The balance text comes from the value PersonImpl kept after the load, not from a
		// callback argument.
		money.setText(personImpl.getMva_total());
	}
	@Override
	public void personFailed() {
		onDone();
		closeDialog();
	}

	@Override
	public void error() {
		// The dialog from a reload is closed before the error state is shown. The retry then uses
		// onLoading instead of the dialog.
		closeDialog();
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				personImpl.getData(MyShopMoney.this, MyShopMoney.this);
			}
		});
	}
}
