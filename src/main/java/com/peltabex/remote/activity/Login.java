/*
 * Fills the login form from saved credentials, checks that both fields are non-empty, and submits
 * them through LoginImpl with a progress dialog shown. On loginSuccess it stores the user ID and
 * chains the AppAddImpl upload, so the dialog opened in onClick stays up until onAppSuccess,
 * onAppFailed or loginFailed closes it. A single Intent instance serves every navigation and is
 * retargeted with setClass each time.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.AppAddListener;
import com.peltabex.remote.dao.LoginListener;
import com.peltabex.remote.impl.AppAddImpl;
import com.peltabex.remote.impl.LoginImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * Logs in, then uploads the device token. The screen closes with result 1 after both requests
 * succeed, or after a sign-up in Register.
 */
public class Login extends BaseActivity implements LoginListener, AppAddListener {
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.remberer)
	private CheckBox remberer;
	@ViewInject(R.id.show_password)
	private CheckBox show_password;
	private Intent intent;
	private LoginImpl loginImpl;
	private AppAddImpl appAddImpl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtis.initSystemBar(this, R.color.title_white);
		setContentView(R.layout.login);
		TitleUtis.initTitleWhite(this, "", R.drawable.cancal, "注册");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		intent = new Intent();
		// These come from Config; a previous login with the remember box unchecked saved them as
		// empty strings, so the fields start blank.
		name.setText(Config.getUserName(this));
		password.setText(Config.getPassword(this));
		loginImpl = new LoginImpl();
		appAddImpl = new AppAddImpl();
	}

	@OnClick({ R.id.title_right, R.id.login, R.id.forgetpassword_text})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			intent.setClass(this, Register.class);
			// Request code 1 is matched in onActivityResult, where a Register result of 1 closes
			// this screen as well.
			startActivityForResult(intent, 1);
			break;
		case R.id.login://登陆
			// Both fields must hold text before the request is sent; otherwise only a toast is
			// shown and no dialog opens.
			if(ShowUtils.noEmpty(name) && ShowUtils.noEmpty(password)){
				showDialog();
				loginImpl.upData(this, ShowUtils.getText(name), ShowUtils.getText(password), this);
			}else{
				ShowUtils.showToash(this, "请填写以上完整内容");
			}
			break;
		case R.id.forgetpassword_text://忘记密码
			intent.setClass(this, ForgetPassword.class);
			startActivity(intent);
			break;
		}
	}

	@OnCompoundButtonCheckedChange({ R.id.show_password })
	private void onCheckedChange(View v, boolean isChecked) {
		switch (v.getId()) {
		case R.id.show_password://密码
			if (isChecked) {
				// Changing the input type moves the cursor, so the selection is set back to the
				// end of the text in both branches.
				password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
				password.setSelection(password.length());
			} else {
				password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
				password.setSelection(password.length());
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 with result 1 counts; any other result, such as backing out of Register,
		// leaves this screen open.
		if(requestCode == 1 && resultCode == 1){
			showDialog();
			setResult(1);
			finish();
		}
	}

	@Override
	public void loginSuccess(String msg, String id) {
		// Credentials are written only when the remember box is checked; otherwise both are
		// overwritten with empty strings so the next launch shows an empty form.
		if(remberer.isChecked()){
			Config.setUserName(this, ShowUtils.getText(name));
			Config.setPassword(this, ShowUtils.getText(password));
		}else{
			Config.setUserName(this, "");
			Config.setPassword(this, "");
		}
		Config.setUserID(this, id);
		// The user ID is saved before the device token upload so that it is stored even if the
		// upload fails.
		appAddImpl.upAppId(this, Config.getDiverToker(this), this);
	}
	@Override
	public void loginFailed(String msg) {
		ShowUtils.showToash(this, msg);
		closeDialog();
	}

	@Override
	public void onAppSuccess(String msg) {
		closeDialog();
		setResult(1);
		finish();
	}

	@Override
	public void onAppFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
