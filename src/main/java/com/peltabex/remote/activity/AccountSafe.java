/*
 * Shows the account-security menu and opens a separate screen for each row tapped: pay-password
 * setup, pay-password reset, the alipay row and the bank list. Views and the click handler are
 * bound by xUtils annotations instead of listeners set in code.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.TitleUtis;

public class AccountSafe extends BaseActivity {

	@ViewInject(R.id.alipay)
	private LinearLayout alipay;
	@ViewInject(R.id.bank)
	private LinearLayout bank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_safe);
		TitleUtis.setTitle(this, "账户安全");
		// Injection must follow setContentView, because the annotated ids are looked up in the
		// inflated layout.
		ViewUtils.inject(this);
	}

	@OnClick({ R.id.alipay, R.id.bank, R.id.pay, R.id.pay_forget })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay:
			startActivity(new Intent(this, SetPayPassword.class));
			break;
		case R.id.pay_forget:
			startActivity(new Intent(this, PayForgetPassword.class));
			break;
		case R.id.alipay:
			startActivity(new Intent(this, ZhifubaoActivity.class));
			break;
		case R.id.bank:
			startActivity(new Intent(this, BankListActivity.class));
			break;
		default:
			break;
		}
	}

}
