/*
 * Shows a full-screen splash that, 2500 ms after creation, opens TabHome and finishes, passing
 * along any "detail" bundle it was started with. Its login and register buttons are hidden at
 * start. If Register is launched and returns result 1, this activity logs in through LoginImpl and
 * acts as the listener. On success, loginSuccess stores the credentials and user ID via Config and
 * then opens OpenShop.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.LoginListener;
import com.peltabex.remote.impl.LoginImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ShowUtils;

public class StartApp extends BaseActivity implements LoginListener {

	@ViewInject(R.id.login)
	private Button login;
	@ViewInject(R.id.register)
	private Button register;

	private LoginImpl loginImpl;

	/**
	 * Reused for the Login, Register and OpenShop launches; only its target class is reset each
	 * time.
	 */
	private Intent intent;

	
	/**
	 * Kept from the Register result so loginSuccess can forward it to OpenShop.
	 */
	private String yaoqingnumbertext;

	
	/**
	 * Held between the register result and loginSuccess, which saves them only when both are
	 * non-empty.
	 */
	private String name;
	private String password;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.start_app);
		// Must run after setContentView so the annotated buttons and click handler are bound to
		// the inflated layout.
		ViewUtils.inject(this);

		initView();
	}

	private void initView() {
		intent = new Intent();
		loginImpl = new LoginImpl();
        
		login.setVisibility(View.GONE);
		register.setVisibility(View.GONE);
		
		// 启动页停留后进入主页
		handler.sendEmptyMessageDelayed(1, 2500);  
	}
	
	
	

	@OnClick({ R.id.login, R.id.register })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			intent.setClass(this, Login.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.register:
			intent.setClass(this, Register.class);
			startActivityForResult(intent, 200);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is Login, and a result of 1 ends this activity. Request 200 is Register, and a
		// result of 1 logs in with the returned name and password while a dialog shows.
		if (requestCode == 1 && resultCode == 1) {
			finish();
		} else if (requestCode == 200 && resultCode == 1) {
			showDialog();
		    name = data.getStringExtra("name");
		    password = data.getStringExtra("password");
		    yaoqingnumbertext = data.getStringExtra("yaoqingnumbertext");
			loginImpl.upData(this, data.getStringExtra("name"), data.getStringExtra("password"), this);
		}
	}
	
	@Override
	public void loginSuccess(String msg,String id) {
		
		if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)){
			Config.setUserName(StartApp.this, name);
			Config.setPassword(StartApp.this, password);
		}
		// The ID is saved even when name or password is empty, so a login without stored
		// credentials still counts as logged in elsewhere.
		Config.setUserID(StartApp.this, id);
		intent.setClass(StartApp.this, OpenShop.class);
		intent.putExtra("yaoqingnumbertext", yaoqingnumbertext);
		startActivity(intent);
		// Result 1 tells a caller that started this activity for result that login finished.
		setResult(1);
		finish();
		closeDialog();
	}

	@Override
	public void loginFailed(String msg) {
		ShowUtils.showToash(this, msg);
		closeDialog();
	}
	
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				// A fresh local Intent, so the shared field and its extras are left untouched.
				Intent intent = new Intent(StartApp.this, TabHome.class);
				if(getIntent().getBundleExtra("detail") != null){
					intent.putExtra("detail", getIntent().getBundleExtra("detail"));
				}
				startActivity(intent);
				finish();
			}
		}
	};
	
}
