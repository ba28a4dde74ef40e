/*
 * Confirms completion of a task: it shows the current time and, when the complete button is
 * pressed, sends the task id from the intent with the telltask action, closing with result 1 on
 * success or showing the error message on failure.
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

public class CustomerEmployCommit extends DialogBaseActivity implements
		StringListener {
	public static final String action="rcAjax_detail_telltask";
	private String id;
	@ViewInject(R.id.time)
	private TextView time;
	private CustomerCompleteImpl completeImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_commit);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		// The time is only displayed, formatted once when the screen opens.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		String str = formatter.format(curDate); 
		time.setText(str);
		completeImpl=new CustomerCompleteImpl();
	}

	@OnClick({R.id.complete})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			showDialog();
			// This activity is both context and listener, so onSuccess or onFailed dismisses the
			// dialog shown just before.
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
