/*
 * Dialog confirming that the task of the order given by the "id" extra is complete. It shows the
 * current device time, and the complete button sends the telltask request. Success closes it with
 * result code 1; failure shows the server message and leaves the dialog open for another try.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.grAjax_detail_telltaskListener;
import com.peltabex.remote.impl.grAjax_detail_telltaskImpl;
import com.peltabex.remote.utils.ShowUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerdemandCommit extends DialogBaseActivity implements grAjax_detail_telltaskListener {
	@ViewInject(R.id.time)
	private TextView time;

	private grAjax_detail_telltaskImpl completeImpl;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_commit);

		id = getIntent().getStringExtra("id");

		ViewUtils.inject(this);

		// The time shown is the device clock when the dialog opens, not when the request is sent,
		// and it is only displayed, never sent.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前系统时间
		String formattedTime = formatter.format(curDate);

		time.setText(formattedTime);

		completeImpl = new grAjax_detail_telltaskImpl();
	}

	@OnClick({ R.id.complete })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			// The progress dialog is closed in whichever telltask callback answers.
			showDialog();
			completeImpl.grAjax_detail_telltask(id, this, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void grAjax_detail_telltasksuccess(String msg) {
		closeDialog();
		setResult(1);
		finish();
	}

	@Override
	public void grAjax_detail_telltaskfail(String msg) {
		closeDialog();
		// The dialog stays open, so the user can tap complete again.
		ShowUtils.showToash(this, msg);
	}

}
