/*
 * Collects a reason for revoking one order, whose id comes from the "id" intent extra, and sends
 * it through revokeImpl. The argee button submits only when the text box is filled, while disargee
 * closes without sending. The reply arrives in the two listener callbacks, which close the
 * progress dialog either way.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.grAjax_detail_refuse_orderListener;
import com.peltabex.remote.impl.grAjax_detail_refuse_orderImpl;
import com.peltabex.remote.utils.ShowUtils;

public class CustomerdemandRevoke extends DialogBaseActivity implements
		grAjax_detail_refuse_orderListener {
	private String id;
	private grAjax_detail_refuse_orderImpl revokeImpl;
	@ViewInject(R.id.content)
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_revoke);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		revokeImpl = new grAjax_detail_refuse_orderImpl();
	}

	@OnClick({ R.id.argee, R.id.disargee })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.argee:
			if (ShowUtils.noEmpty(content)) {
				showDialog();
				revokeImpl.grAjax_detail_refuse_order(id, this,
						ShowUtils.getText(content),
						CustomerdemandRevoke.this);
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
	public void grAjax_detail_refuse_ordersuccess(String msg) {
		closeDialog();
		// Result code 1 marks a successful revoke for the caller; a failure instead shows the
		// server message and keeps the screen open.
		setResult(1);
		finish();
	}

	@Override
	public void grAjax_detail_refuse_orderfail(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
