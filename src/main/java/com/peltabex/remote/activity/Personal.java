/*
 * Shows the signed-in user's phone number with the middle digits masked and links to the phone and
 * password change screens. Logging out goes through a confirmation HintDialog whose onsure sends
 * the exit request. On success the stored user ID and shop name are cleared, and result 200 is
 * returned before the screen closes.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.ExitAppListener;
import com.peltabex.remote.impl.ExitAppImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.HintDialog;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class Personal extends BaseActivity implements HintDialog.OnSureListener, ExitAppListener {

	@ViewInject(R.id.phone)
	private TextView phone;

	private ExitAppImpl exitAppImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal);
		TitleUtis.setTitle(Personal.this, "个人信息");
		ViewUtils.inject(Personal.this);
		initView();
	}

	private void initView() {
		// Numbers longer than 8 characters keep the first 3 and everything from index 7, e.g.
		// 13812345678 becomes 138****5678.
		if (Config.getPhone(this).length() > 8) {
			// 隐藏手机号中间四位
			phone.setText(Config.getPhone(this).substring(0, 3) + "****" + Config.getPhone(this).substring(7));
		} else {
			phone.setText(Config.getPhone(this));
		}
		exitAppImpl = new ExitAppImpl();
	}

	@OnClick({ R.id.change_phone, R.id.change_password, R.id.exit })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_phone:
			startActivity(new Intent(this, ChangePhone.class));
			break;
		case R.id.change_password:
			startActivity(new Intent(this, ChangePassword.class));
			break;
		case R.id.exit:
			new HintDialog(this, "是否退出当前帐号？", this).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onsure() {
		showDialog();
		exitAppImpl.exit(this, this);
	}

	@Override
	public void exitSuccess(String msg) {
		// Only a successful exit clears Config and sets result 200; a failure leaves both
		// untouched and keeps the screen open.
		Config.setUserID(this, "");
		Config.setShopName(this, "");
		setResult(200);
		finish();
		closeDialog();
	}

	@Override
	public void exitFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
