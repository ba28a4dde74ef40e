/*
 * Resets a forgotten password in two steps: requesting a code stores the phone number and starts a
 * 60-second button countdown, and forgetCodeImpl reports the server's code through
 * getForgetCodeSuccess into values. Submitting only calls forgetPswImpl when the typed code and
 * phone number equal the stored values. The countdown runs on a background thread that posts one
 * message per second to the main-thread handler, and each message carries a round number so that
 * messages from an earlier countdown are dropped. Results of both requests come back through the
 * listener callbacks, which close the progress dialog and show the message.
 */
package com.peltabex.remote.activity;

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
import com.peltabex.remote.dao.ForgetPasswordListener;
import com.peltabex.remote.impl.ForgetCodeImpl;
import com.peltabex.remote.impl.ForgetPassWordImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class ForgetPassword extends BaseActivity implements
		ForgetCodeListener, ForgetPasswordListener {

	@ViewInject(R.id.et_phone_name)
	private EditText phone_name;
	@ViewInject(R.id.title_right)
	private LinearLayout right;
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
	/**
	 * Seconds left on the countdown: set to 60 on each request and overwritten by every accepted
	 * handler message.
	 */
	private int num;
	/**
	 * Incremented on each code request; a handler message whose arg1 differs belongs to an earlier
	 * countdown.
	 */
	private int codeRound;
	private ForgetCodeImpl forgetCodeImpl;
	private ForgetPassWordImpl forgetPswImpl;
	/**
	 * Code returned by the server; cleared on each request, so an old code cannot pass the check
	 * before the new reply arrives.
	 */
	private String values;
	/**
	 * Phone number the last code was requested for; submission is refused if the phone field no
	 * longer matches it.
	 */
	private String codePhone;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Example: after a second request codeRound is 2, so messages still tagged 1 are
				// ignored and do not overwrite the button text.
				if (msg.arg1 != codeRound) {
					break;
				}
				num = msg.arg2;
				btn_getcode.setText(msg.obj.toString());
				// arg2 of 0 is the last message of a round; it replaces the "0s" text set just
				// above with the resend label and re-enables the button.
				if (num == 0) {
					btn_getcode.setTextColor(getResources().getColor(
							R.color.title_color));
					btn_getcode.setText("重新发送");
					btn_getcode.setEnabled(true);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtis.initSystemBar(this, R.color.title_white);
		setContentView(R.layout.forget_password);
		TitleUtis.initTitleWhite(this, "", R.drawable.cancal, "登录");
		ViewUtils.inject(this);
		initData();

	}

	private void initData() {
		forgetCodeImpl = new ForgetCodeImpl();
		forgetPswImpl = new ForgetPassWordImpl();
		cb_hide_psw
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							fotge_new_psw
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							// Changing the input type resets the cursor, so it is moved back to
							// the end of the text.
							fotge_new_psw.setSelection(fotge_new_psw.length());
						} else {
							fotge_new_psw
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							fotge_new_psw.setSelection(fotge_new_psw.length());
						}
					}
				});

	}

	@OnClick({ R.id.title_right, R.id.btn_getcode, R.id.forgetLogin_btn })
	private void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_right:
			finish();
			break;
		case R.id.btn_getcode:
			if (ShowUtils.noEmpty(phone_name)) {
				getcode();
			} else {
				ShowUtils.showToash(this, "请输入手机号！");
			}
			break;
		case R.id.forgetLogin_btn:
			// Checks run in order: empty code, then code or phone differing from what was stored,
			// then empty phone or password. While values is still null, TextUtils.equals fails, so
			// any code is rejected until the server replies.
			if (TextUtils.isEmpty(ShowUtils.getText(code))) {
				ShowUtils.showToash(this, "请输入验证码");
			} else if (!TextUtils.equals(ShowUtils.getText(code), values)
					|| !TextUtils.equals(ShowUtils.getText(phone_name), codePhone)) {
				ShowUtils.showToash(this, "验证码不正确");
			} else if (ShowUtils.noEmpty(phone_name)
					&& ShowUtils.noEmpty(fotge_new_psw)) {
				showDialog();
				forgetPswImpl.ForgetPsw(ShowUtils.getText(phone_name),
						ShowUtils.getText(fotge_new_psw), ShowUtils.getText(code), this);
			} else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}
			break;

		}
	}

	private void getcode() {
		values = null;
		codePhone = ShowUtils.getText(phone_name);
		forgetCodeImpl.getForgetCode(ShowUtils.getText(phone_name), this);
		num = 60;// 60秒后重新获取
		btn_getcode.setTextColor(getResources().getColor(R.color.color99));
		btn_getcode.setEnabled(false);
		// The round and start value are copied into finals so the thread reads fixed values rather
		// than later field changes.
		final int round = ++codeRound;
		final int start = num;
		new Thread() {
			public void run() {
				int left = start;
				// Sends counts 60 down to 0, which is 61 messages one second apart; the loop also
				// stops if num becomes negative.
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
						// An interrupt skips the decrement, so the same count is sent again on the
						// next pass.
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Stores the code that the submit branch in onClick compares against.
	 */
	public void getForgetCodeSuccess(String valus) {
		values = valus;
	}

	public void getForgetCodeFail(String msg) {
		ShowUtils.showToash(this, msg);
	}

	public void getForgetPswSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		finish();
	}

	public void getForgetPswFialed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

}
