/*
 * Verifies a phone number with an SMS code before opening MyAlipayNext. getCode asks GetCodeImpl
 * for a code and starts a 60-second countdown thread. The thread posts ticks to handler, which
 * updates the get_code label on the main thread and re-enables it at zero. getCodeSuccess stores
 * the returned code in values. The next button goes on only when the typed code matches it and the
 * phone field still equals codePhone, the number the code was requested for.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.GetCodeListener;
import com.peltabex.remote.impl.GetCodeImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class MyAlipay extends BaseActivity implements GetCodeListener {
	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.code)
	private EditText code;
	@ViewInject(R.id.get_code)
	private TextView get_code;
	@ViewInject(R.id.next)
	private Button next;
	private String values;
	private String codePhone;
	private GetCodeImpl codeImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_alpay);
		TitleUtis.setTitle(this, "账户安全");
		ViewUtils.inject(this);
		phone.setText(Config.getPhone(this));
		codeImpl = new GetCodeImpl();
	}

	@OnClick({ R.id.next, R.id.get_code })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code:
			if (ShowUtils.noEmpty(phone)) {
				getCode();
			}
			break;
		case R.id.next:
			// values is null until getCodeSuccess runs, so equals fails before a code arrives;
			// editing the phone after the request also fails the check.
			if (ShowUtils.getText(code).equals(values) && ShowUtils.getText(phone).equals(codePhone)) {
				Intent intent = new Intent(MyAlipay.this, MyAlipayNext.class);
				intent.putExtra("phone", ShowUtils.getText(phone));
				intent.putExtra("code", ShowUtils.getText(code));
				startActivity(intent);
				finish();
			} else {
				ShowUtils.showToash(this, "请输入正确的验证码");
			}
			break;
		}
	}

	/**
	 * num holds the last second shown, and codeRound counts code requests so that ticks from older
	 * countdown threads can be told apart.
	 */
	private int num;
	private int codeRound;

	// 倒计时结束后恢复“重新发送”按钮
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Ticks carrying an older round in arg1 come from an earlier countdown and are
				// dropped, so only the newest countdown drives the label.
				if (msg.arg1 != codeRound) {
					break;
				}
				num = msg.arg2;
				get_code.setText(msg.obj.toString());
				if (num == 0) {
					get_code.setTextColor(getResources().getColor(R.color.red));
					get_code.setBackgroundResource(R.drawable.red_30);
					get_code.setText("重新发送");
					get_code.setEnabled(true);

				}
				break;
			}
		};
	};

	private void getCode() {
		// Clearing values first stops the code from an earlier request from passing the check
		// while the new one is pending.
		values = null;
		codePhone = ShowUtils.getText(phone);
		codeImpl.getCode("paycode", phone.getText().toString(), this);
		num = 60;
		get_code.setTextColor(getResources().getColor(R.color.color77));
		get_code.setBackgroundColor(getResources().getColor(R.color.white));
		get_code.setEnabled(false);
		// Each request gets the next round number; for example, a second tap makes round 2, and
		// any ticks still tagged 1 are ignored.
		final int round = ++codeRound;
		final int start = num;
		new Thread() {
			@Override
			public void run() {
				int left = start;
				// From start 60 down to 0 the loop sends 61 ticks, one per second, and the tick
				// with arg2 0 restores the button.
				while (left >= 0 && num >= 0) {
					try {
						Message msg = new Message();
						msg.what = 1;
						msg.arg1 = round;
						msg.arg2 = left;
						msg.obj = left + "s后重发";
						handler.sendMessage(msg);
						sleep(1000);
						left--;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	@Override
	public void getCodeSuccess(String valus) {
		this.values = valus;
	}

	@Override
	public void getCodeFailed(String msg) {
		ShowUtils.showToash(this, msg);
	}
}
