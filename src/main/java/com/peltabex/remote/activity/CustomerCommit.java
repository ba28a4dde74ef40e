/*
 * Confirms completion of the order named by the "id" extra. It shows the current time and, when
 * the complete button is pressed, sends CustomerCompleteImpl.complete with the telltask action.
 * The activity is the StringListener, so onSuccess closes the dialog and returns result code 1,
 * while onFailed closes it and shows the message.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerCompleteImpl;
import com.peltabex.remote.utils.ShowUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerCommit extends DialogBaseActivity implements StringListener {

	@ViewInject(R.id.time)
	private TextView time;

	private CustomerCompleteImpl completeImpl;
	private String id;
	public static final String action = "spAjax_detail_telltask";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_commit);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		// The time is taken once in onCreate, in the device's default time zone, and is not
		// refreshed while the screen stays open.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		time.setText(str);
		completeImpl = new CustomerCompleteImpl();
	}

	@OnClick({ R.id.complete })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			showDialog();
			completeImpl.complete(action, id, this, this);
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
