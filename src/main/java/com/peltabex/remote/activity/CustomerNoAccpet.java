package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerNoAccpetImpl;
import com.peltabex.remote.utils.ShowUtils;

/**
 * 不受理: refuses the appointment order "id" with a reason (spAjax_detail_refuse_order), as
 * CustomerRevoke; result 1 on success.
 */
public class CustomerNoAccpet extends DialogBaseActivity implements StringListener {
	@ViewInject(R.id.content)
	private EditText content;
	private CustomerNoAccpetImpl noAccpetImpl;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_revoke);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		noAccpetImpl = new CustomerNoAccpetImpl();
	}

	@OnClick({ R.id.argee, R.id.disargee })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.argee:
			if (ShowUtils.noEmpty(content)) {
				showDialog();
				noAccpetImpl.noAccpet(this, id, ShowUtils.getText(content), this);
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
