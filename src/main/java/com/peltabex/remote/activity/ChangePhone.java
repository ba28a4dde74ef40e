/*
 * Lets the user change the account phone number with a one-time code. Tapping send records the
 * number, asks GetCodeImpl for a code and starts a background countdown. Confirm calls
 * UpdatePhoneImpl only when the typed code equals the one passed to getCodeSuccess and the number
 * is still the one the code was sent to. The countdown thread posts a message each second to the
 * hangder Handler, which updates the button on the main thread and re-enables it at zero.
 * codeRound tags each countdown so only the latest one drives the button, and destroyed stops the
 * thread.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.GetCodeListener;
import com.peltabex.remote.dao.Update_phoneListener;
import com.peltabex.remote.impl.GetCodeImpl;
import com.peltabex.remote.impl.UpdatePhoneImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 手机号码修改
 * @tags 修改手机号码，获取验证码，改变手机号码
 */
public class ChangePhone extends BaseActivity  implements GetCodeListener,
				Update_phoneListener{
	@ViewInject(R.id.et_phone_number)
	private EditText phonenum;//手机号
	@ViewInject(R.id.et_code)
	private EditText code;//验证码
	@ViewInject(R.id.send_code)
	private TextView sendCode;//发送验证码
	@ViewInject(R.id.confirm_modify)
	private Button confirmmodify;//确定修改
	private Context context;
	private GetCodeImpl getcodeImpl;//验证码实现类
	private UpdatePhoneImpl updatephoneImpl;//修改手机号码实现类
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_phone);
		context = this;
		TitleUtis.setTitle(this, "修改手机号码");
		ViewUtils.inject(this);
		
	}
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops countdown messages that are already queued, so handleMessage never touches the
		// views of a destroyed activity; the flag set above ends the thread's loop within about a
		// second.
		hangder.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * 点击事件
	 * @param v
	 */
	@OnClick({R.id.send_code,R.id.confirm_modify})
	private void OnClick(View v){
		switch (v.getId()) {
		case R.id.send_code:
			// Both helpers are created on each send, so the confirm branch depends on an earlier
			// send having created updatephoneImpl.
			getcodeImpl = new GetCodeImpl();
			updatephoneImpl = new UpdatePhoneImpl();
			if(ShowUtils.noEmpty(phonenum)){
				GetCode();
			}else {
				ShowUtils.showToash(context, "请输入手机号！");
			}
			break;
            case R.id.confirm_modify://确定修改手机号码
            // Example: a code is sent to one number and the phone field is then edited to another;
            // the codePhone check fails and only the toast appears.
            if(ShowUtils.noEmpty(phonenum)&&
				TextUtils.equals(ShowUtils.getText(code), values)&&ShowUtils.noEmpty(code)
				&&TextUtils.equals(ShowUtils.getText(phonenum), codePhone)){
				updatephoneImpl.updatePhone(context,ShowUtils.getText(phonenum), ShowUtils.getText(code), this);
			}else {
				ShowUtils.showToash(context,"请填写以上完整内容");
			}
			break;
		default:
			break;
		

		
		}
	}
	/**
	 * Code returned by the latest successful request; null until it arrives.
	 */
	private String values;
	/**
	 * Number the latest code was requested for.
	 */
	private String codePhone;
	private int num;
	private int codeRound;
	private volatile boolean destroyed;
	/**
	 * 获取验证码
	 */
	private void GetCode(){
		// Cleared so a code from an earlier request cannot pass confirm while a new request is
		// pending.
		values = null;
		codePhone = ShowUtils.getText(phonenum);
		getcodeImpl.getCode("getcode",phonenum.getText().toString(), ChangePhone.this);
		//发送验证码时候
		sendCode.setTextColor(getResources().getColor(R.color.red));
		sendCode.setEnabled(false);
		num = 60;
		// A resend increments codeRound, so messages from an older thread that is still running
		// carry a stale round and the handler ignores them.
		final int round = ++codeRound;
		final int start = num;
		new Thread(){
			public void run() {
					int left = start;
					// left counts from 60 down to 0, so the thread posts 61 messages about one
					// second apart.
					while (left>=0 && num>=0 && !destroyed) {
						try {
							Message msg = new Message();
							msg.what = 1;
							msg.arg1 = round;
							msg.arg2 = left;
							msg.obj= left + "s后重发";
							hangder.sendMessage(msg);
							sleep(1000);
							left--;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
			};
		}.start();
	}
	private Handler hangder = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 != codeRound) {
					break;
				}
				num = msg.arg2;
				sendCode.setText(msg.obj.toString());
				// The message with arg2 0 is the last one of a round, so the button is re-enabled
				// and relabelled only then.
				if(num==0){
					sendCode.setTextColor(getResources().getColor(R.color.red));
					sendCode.setText("重新发送");
					sendCode.setEnabled(true);
				}
				break;

			default:
				break;
			}
		};
	};
	@Override//手机号码修改成功
	public void updatephonesuccess(String msg) {
		ShowUtils.showToash(context, msg);
	}

	@Override//手机号码修改失败
	public void updatephonefail(String msg) {
		ShowUtils.showToash(context, msg);
	}

	@Override//获取验证码成功
	public void getCodeSuccess(String valus) {
		values = valus;
	}

	@Override//获取验证码失败
	public void getCodeFailed(String msg) {
		ShowUtils.showToash(context, msg);
	}
}
