/*
 * Dialog that collects a text for a change request on the record whose id came with the intent.
 * Agree checks the text is filled, shows progress and passes the id, this context, the text and
 * this listener to detail_jiedan_updateImpl. The impl reports back through the two listener
 * methods below. Success returns result code 1 and closes; failure keeps the dialog open with the
 * message.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.detail_jiedan_updateListener;
import com.peltabex.remote.impl.detail_jiedan_updateImpl;
import com.peltabex.remote.utils.ShowUtils;

public class XiuGai_ShenQing extends DialogBaseActivity implements
		detail_jiedan_updateListener {

	@ViewInject(R.id.text_title)
	private TextView text_title;
	@ViewInject(R.id.content)
	private EditText content;
	private detail_jiedan_updateImpl noAccpetImpl;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiugai_shenqing);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		// One impl instance is created per screen and reused for every agree press.
		noAccpetImpl = new detail_jiedan_updateImpl();
	}

	@OnClick({ R.id.agree, R.id.disagree })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.disagree:
			finish();
			break;
		case R.id.agree:

			if (ShowUtils.noEmpty(content)) {
				showDialog();
				noAccpetImpl.detail_jiedan_update(id, this,
						ShowUtils.getText(content), this);
			} else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void detail_jiedan_updatesuccess(String msg) {
		closeDialog();
		// Result 1 lets a caller that started this for a result tell a completed submit from
		// disagree or back, which finish with no result set, that is RESULT_CANCELED.
		setResult(1);
		finish();
	}

	@Override
	public void detail_jiedan_updateail(String msg) {
		// Only the failure path toasts the message; the dialog stays open so the text can be
		// edited and sent again.
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
