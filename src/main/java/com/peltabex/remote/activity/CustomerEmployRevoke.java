package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerRevokeImpl;
import com.peltabex.remote.utils.ShowUtils;

/**
 * 撤单 of the online order "id" with a reason (jd_detail_undo, type "rc"), as CustomerRevoke;
 * result 1 on success. CustomerEmployNoAccpet, CustomerEmployRefuseRefund and CustomerNoAccpet are
 * this dialog with their own request.
 */
public class CustomerEmployRevoke extends DialogBaseActivity implements StringListener {
	@ViewInject(R.id.content)
	private EditText content;
	protected String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
	}

	protected int layout() {
		return R.layout.customer_revoke;
	}

	/** Sends the reason; the reply comes to onSuccess or onFailed. */
	protected void send(String reason) {
		new CustomerRevokeImpl().revoke("rc", id, reason, this);
	}

	@OnClick({ R.id.argee, R.id.disargee })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.argee:
			if (ShowUtils.noEmpty(content)) {
				showDialog();
				send(ShowUtils.getText(content));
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
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
