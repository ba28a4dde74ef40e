/*
 * Dialog in which the provider gives a reason for refusing a customer's refund, for the order
 * passed in the "id" extra. Confirming with a reason sends it with the "spAjax_detail_disagree"
 * action; success sets result 1 and closes, which makes CustomerOrderdetail reload. Cancelling
 * just closes with no result.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerRefundImpl;
import com.peltabex.remote.utils.ShowUtils;

/**
 * 客户拒绝退款
 */
public class CustomerRefuseRefund extends DialogBaseActivity implements StringListener {
	@ViewInject(R.id.content)
	private EditText content;
	private String id;
	private CustomerRefundImpl refundImpl;
	public static final String action = "spAjax_detail_disagree";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_refuse_refund);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		refundImpl = new CustomerRefundImpl();
	}

	@OnClick({ R.id.argee, R.id.disargee })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.argee:
			// An empty reason sends nothing and only shows a toast.
			if (ShowUtils.noEmpty(content)) {
				showDialog();
				refundImpl.refuseRefund(action, this, id, ShowUtils.getText(content), this);
			} else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}
			break;
		case R.id.disargee:
			finish();
			break;
		}
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		// Result 1 is what CustomerOrderdetail waits for before it refreshes and broadcasts.
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		// The dialog stays open after a failure so the reason can be sent again.
		ShowUtils.showToash(this, msg);
	}
}
