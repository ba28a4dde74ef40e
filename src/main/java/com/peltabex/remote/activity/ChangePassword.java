/*
 * Changes the login password. confirm_save requires all three fields and matching new entries,
 * then shows a dialog and sends the old and new passwords through ChangeLoginPasswordImpl. The
 * result callbacks close the dialog and show the message; success also finishes the screen.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.ChangeLoginPasswordListener;
import com.peltabex.remote.impl.ChangeLoginPasswordImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class ChangePassword extends BaseActivity implements ChangeLoginPasswordListener {

	/**
	 * @Description 修改密码的界面
	 */

	@ViewInject(R.id.confirm_save)
	private Button confirm_save;

	@ViewInject(R.id.old_psw)
	private EditText old_psw;

	@ViewInject(R.id.new_psw)
	private EditText new_psw;

	@ViewInject(R.id.confirm_new_psw)
	private EditText confirm_new_psw;

	private ChangeLoginPasswordImpl passwordImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		TitleUtis.setTitle(this, "修改密码");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		passwordImpl = new ChangeLoginPasswordImpl();
	}

	@OnClick({ R.id.confirm_save })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_save:
			// All three fields must be non-empty before the entries are compared.
			if (ShowUtils.noEmpty(old_psw) && ShowUtils.noEmpty(new_psw) && ShowUtils.noEmpty(confirm_new_psw)) {
				// The new password and its confirmation must match exactly, or nothing is sent.
				if (TextUtils.equals(ShowUtils.getText(new_psw), ShowUtils.getText(confirm_new_psw))) {
					showDialog();
					passwordImpl.getLoginPassword(ChangePassword.this, ShowUtils.getText(old_psw),
							ShowUtils.getText(new_psw), ChangePassword.this);
				} else {
					ShowUtils.showToash(this, "两次新密码输入有误！");
				}
			} else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void getChangeLoginPasswordSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		finish();
	}

	@Override
	public void getChangeLoginPasswordFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

}
