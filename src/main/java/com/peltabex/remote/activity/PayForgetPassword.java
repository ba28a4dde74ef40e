/*
 * Resets the payment password through a phone verification code. Requesting a code sends the phone
 * number and starts a background countdown thread that posts one message per second to handler.
 * The handler updates the button and re-enables it at zero, and codeRound tags each countdown so
 * only the latest one drives the button. The code returned in getForgetCodeSuccess is kept in
 * values, and the reset request is sent only when the typed code equals it and the phone and new
 * password are filled. A successful reset shows the message and closes the screen.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.ForgetCodeListener;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.ForgetCodeImpl;
import com.peltabex.remote.impl.PayForgetImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class PayForgetPassword extends BaseActivity implements ForgetCodeListener, StringListener {
	@ViewInject(R.id.btn_getcode)
	private Button btn_getcode;
	@ViewInject(R.id.et_new_psw)
	private EditText fotge_new_psw;
	@ViewInject(R.id.cb_hide_psw)
	private CheckBox cb_hide_psw;
	@ViewInject(R.id.forgetLogin_btn)
	private Button forgetLogin_btn;
	@ViewInject(R.id.et_code)
	private EditText code;
	@ViewInject(R.id.et_phone_name)
	private EditText phone_name;
	@ViewInject(R.id.title_right)
	private LinearLayout right;
	private Context context;
	private ForgetCodeImpl forgetCodeImpl;
	private PayForgetImpl forgetPswImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_forget_password);
		context = this;
		TitleUtis.setTitle(PayForgetPassword.this, "找回支付密码");
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		forgetCodeImpl = new ForgetCodeImpl();
		forgetPswImpl = new PayForgetImpl();
		// 设置密码显示和隐藏
		cb_hide_psw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					fotge_new_psw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
							| InputType.TYPE_CLASS_TEXT);
					// Re-places the cursor at the end of the text after the input type changes.
					fotge_new_psw.setSelection(fotge_new_psw.length());
				} else {
					fotge_new_psw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
							| InputType.TYPE_CLASS_TEXT);
					fotge_new_psw.setSelection(fotge_new_psw.length());
				}
			}
		});
	}

	@OnClick({ R.id.btn_getcode, R.id.forgetLogin_btn })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getcode:
			if (ShowUtils.noEmpty(phone_name)) {
				getcode();
			} else {
				ShowUtils.showToash(context, "请输入手机号！");
			}
			break;
		case R.id.forgetLogin_btn:
			// The typed code is compared locally with the one stored by getForgetCodeSuccess;
			// before any code has arrived values is null and a non-null entry cannot match.
			if (ShowUtils.noEmpty(phone_name) && TextUtils.equals(ShowUtils.getText(code), values)
					&& ShowUtils.noEmpty(fotge_new_psw)) {
				forgetPswImpl.forget(PayForgetPassword.this, ShowUtils.getText(fotge_new_psw),
						ShowUtils.getText(phone_name), ShowUtils.getText(code), this);
			} else {
				ShowUtils.showToash(context, "请填写以上完整内容");
			}
		default:
			break;
		}
	}

	/**
	 * Code delivered by getForgetCodeSuccess; num is the seconds left as last shown by handler,
	 * and codeRound counts the countdowns started so far.
	 */
	private String values;
	private int num;
	private int codeRound;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Messages from a countdown started before the latest getcode carry an older round
				// and are dropped, so two threads never both drive the button text.
				if (msg.arg1 != codeRound) {
					break;
				}
				num = msg.arg2;
				btn_getcode.setText(msg.obj.toString());
				// The last message of a round carries 0, which restores the colour, shows the
				// resend text and re-enables the button.
				if (num == 0) {
					btn_getcode.setTextColor(getResources().getColor(R.color.color77));
					btn_getcode.setText("重新发送");
					btn_getcode.setEnabled(true);
				}
				break;

			default:
				break;
			}
		}

	};

	// 获取验证码，进行倒计时
	private void getcode() {
		forgetCodeImpl.getForgetCode(phone_name.getText().toString(), PayForgetPassword.this);
		num = 60;
		btn_getcode.setTextColor(getResources().getColor(R.color.red));
		// The button stays disabled until this round's countdown reaches 0 in handler.
		btn_getcode.setEnabled(false);
		// Each call starts a new round, and the thread captures it so handler can tell its
		// messages from those of earlier threads.
		final int round = ++codeRound;
		final int start = num;
		new Thread() {
			public void run() {
				int left = start;
				// Counts from 60 down to 0, posting 61 messages one second apart, with "60s后重发"
				// first and 0 last; the loop also stops if num drops below 0.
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
	public void getForgetCodeSuccess(String valus) {
		values = valus;
	}

	@Override
	public void getForgetCodeFail(String msg) {
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void onSuccess(String msg) {
		ShowUtils.showToash(context, msg);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		ShowUtils.showToash(context, msg);
	}

}
