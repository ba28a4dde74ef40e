/*
 * Dialog in which the provider revokes a service, with a written reason, for the order passed in
 * the "id" extra. Confirming sends "sp", the id and the text through CustomerRevokeImpl; success
 * sets result 1 and closes, so CustomerOrderdetail reloads. Cancelling closes with no result.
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
import com.peltabex.remote.impl.CustomerRevokeImpl;
import com.peltabex.remote.utils.ShowUtils;

/**
 * 撤销服务
 */
public class CustomerRevoke extends DialogBaseActivity implements StringListener {
	@ViewInject(R.id.content)
	private EditText content;
	private CustomerRevokeImpl revokeImpl;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_revoke);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		revokeImpl = new CustomerRevokeImpl();
	}

	@OnClick({ R.id.argee, R.id.disargee })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.argee:
			// With no reason entered, no request is made and a toast asks for the text.
			if (ShowUtils.noEmpty(content)) {
				showDialog();
				revokeImpl.revoke("sp", id, ShowUtils.getText(content), this);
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
		// Failure keeps the dialog open so the user can try again.
		ShowUtils.showToash(this, msg);
	}
}
