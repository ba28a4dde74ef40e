/*
 * Drives the VIP shop upgrade form: three plan boxes, of which only one stays checked, set the
 * price, service code (page) and month count. A radio group picks Alipay ("0"), WeChat ("1") or
 * balance ("2"), and the next button validates before setParams fills shopVipUpimpl. A positive
 * Alipay amount goes through getSign, getSuccess, PayMoney and success before the upgrade is
 * submitted. A positive WeChat amount goes to WXPayUtils, and its outcome arrives as a "WeiXinPay"
 * broadcast that calls onUpData. Balance payment and zero amounts submit directly, and
 * OnSuccess/OnFail show the server's message.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.ShopVIPUListener;
import com.peltabex.remote.dao.TempPayListener;
import com.peltabex.remote.impl.ShopVipUpgradeImpl;
import com.peltabex.remote.impl.TempPayImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.wxapi.WXPayUtils;
import com.peltabex.remote.wxapi.WeiXinPayReceiver;

import java.util.HashMap;

/**
 * 升级VIP商铺
 */
 
public class ShopVipUpdate extends BaseActivity implements ShopVIPUListener, PayMoney.successLinter, TempPayListener, WeiXinPayReceiver.WeiXinPayReceiverListener {
	@ViewInject(R.id.pay_select1)private RadioGroup pay_select;// 支付方式
	@ViewInject(R.id.password)private EditText password;// 密码
	@ViewInject(R.id.show_psw)private LinearLayout show_psw;
	@ViewInject(R.id.show)private LinearLayout show;// 支付方式展示 布局
	@ViewInject(R.id.text1)private CheckBox text1;// 一年
	@ViewInject(R.id.text2)private CheckBox text2;// 半年
	@ViewInject(R.id.text3)private CheckBox text3;// 季度
	@ViewInject(R.id.check)private CheckBox check;// 同意服务协议
	@ViewInject(R.id.check2)private CheckBox check2;// 业务类型
	@ViewInject(R.id.show_money)private TextView show_money;// 合计金额
	@ViewInject(R.id.money_text1)private TextView moneyText1;// 划线价格
	@ViewInject(R.id.money_text2)private TextView moneyText2;// 划线价格
	@ViewInject(R.id.money_text3)private TextView moneyText3;// 划线价格
	@ViewInject(R.id.name)private TextView name;// 店铺名称
	@ViewInject(R.id.forget_pay)private LinearLayout forget_pay;//忘记密码	
	@ViewInject(R.id.next)private Button next;// 下一步
	private ShopVipUpgradeImpl shopVipUpimpl;// 实现类
	private String msi_bh;// 商户编号
	/**
	 * The plan box checked last, so selectedFalse can uncheck it when another is picked.
	 */
	private CheckBox text;// 选择类
	private String page;// 支持业务
	private String month;// 月数
	/**
	 * Null until a payment button is chosen; the next handler rejects that with TextUtils.isEmpty,
	 * which treats null as empty.
	 */
	private String pay_type;// 支付方式 支付宝 微信 账户余额
	private TempPayImpl tempPayImpl;// 支付实现类
	/**
	 * key的id
	 */
	private String key_id="";
	/**
	 * orderid
	 */
	private String signId="";
	/**
	 * 微信接收回调广播
	 */
	private WeiXinPayReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_vip_update);
		TitleUtis.setTitle(this, "升级VIP商铺");
		ViewUtils.inject(this);
		initView();
		// Registered here and unregistered in onDestroy, so the WeChat result can reach onUpData
		// for as long as the activity lives.
		register();
	}

	private void register() {
		receiver=new WeiXinPayReceiver(this,this);
		IntentFilter filter=new IntentFilter("WeiXinPay");
		registerReceiver(receiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null!=receiver){
			unregisterReceiver(receiver);
		}
	}
	private void initView() {
		moneyText1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		moneyText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		moneyText3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		msi_bh = getIntent().getStringExtra("msi_bh");
		name.setText(getIntent().getStringExtra("name"));
		shopVipUpimpl = new ShopVipUpgradeImpl();
		tempPayImpl = new TempPayImpl();
		pay_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.pay_01:
					pay_type="0";
					// 支付宝
					show_psw.setVisibility(View.GONE);
					break;
				case R.id.pay_02:
					// 微信
					pay_type="1";
					show_psw.setVisibility(View.GONE);
					break;
				case R.id.pay_03:
					// 账户余额
					pay_type="2";
					show_psw.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}

	private void setParams() {
		shopVipUpimpl.setMonth(month);
		shopVipUpimpl.setMsi_bh(msi_bh);
		// The total is read back from the show_money text, so the amount sent is whatever check()
		// last wrote there.
		shopVipUpimpl.setTotalmoeny(ShowUtils.getText(show_money));
		shopVipUpimpl.setPay_type(pay_type);
		shopVipUpimpl.setTypepage(page);
		switch (pay_type) {
		case "0":
			// 支付宝

			if(Double.parseDouble(ShowUtils.getText(show_money))>0){
				tempPayImpl.getSign("升级VIP商铺", msi_bh, this);	
			}else{
				showDialog();
				shopVipUpimpl.setPassword("");
				shopVipUpimpl.setPay_id("");
				shopVipUpimpl.setOrderid(signId);
				shopVipUpimpl.setKey_id(key_id);
				shopVipUpimpl.shopvipupgrade(ShopVipUpdate.this, this);
			}
			break;
		case "1":
			// 微信
		if(Double.parseDouble(ShowUtils.getText(show_money))>0){
				HashMap<String, String> param=new HashMap<>();
				param.put("action", "WxPay_shop_vip_upgrade");
				param.put("mra_bh", Config.getUserID(this));
				param.put("month", month);
				param.put("typepage", page);
				param.put("msi_bh", msi_bh);
				param.put("moeny", ShowUtils.getText(show_money));
				WXPayUtils.payMoney(param, this);
		}else{
			showDialog();
			shopVipUpimpl.setPassword("");
			shopVipUpimpl.setPay_id("");
			shopVipUpimpl.setOrderid(signId);
			shopVipUpimpl.setKey_id(key_id);
			shopVipUpimpl.shopvipupgrade(ShopVipUpdate.this, this);
		}
			break;
		case "2":
			// 账户余额
			if(TextUtils.isEmpty(ShowUtils.getText(password))){
				ShowUtils.showToash(ShopVipUpdate.this, "请输入支付密码");
				return;
			}
			showDialog();
			shopVipUpimpl.setPassword(ShowUtils.getText(password));
			shopVipUpimpl.setPay_id("");
			shopVipUpimpl.setOrderid(signId);
			shopVipUpimpl.setKey_id(key_id);
			shopVipUpimpl.shopvipupgrade(ShopVipUpdate.this, this);
			break;
		}
	}
	/**
	 * Returns the box that is now current. With text1 current and text2 picked, text1 is unchecked
	 * and text2 returned; with no current box the new one is returned as is.
	 */
	private CheckBox selectedFalse(CheckBox check, CheckBox text) {
		if (null != check && check != text) {
			check.setChecked(false);
			check = text;
		} else if (null == check) {
			check = text;
		}
		return check;
	}

	/**
	 * Runs after selectedFalse has unchecked the old box, so only one branch matches; text2 gives
	 * amount 220, page 5, month 6. If two boxes were still checked, the later branch would win.
	 */
	private void check(CheckBox text) {
		if (text1.isChecked()) {
			show_money.setText("360");
			page = "18";
			month = "12";
		} 
		if (text2.isChecked()) {
			show_money.setText("220");
			page = "5";
			month = "6";
		} 
		if (text3.isChecked()) {
			show_money.setText("160");
			page = "3";
			month = "3";
		}
	}

	/**
	 * Checks the business type box, a plan box and the agreement box in that order, and toasts the
	 * first one missing.
	 */
	private boolean showtext() {
		boolean isTrue=false;
		if (!check2.isChecked()){
			ShowUtils.showToash(ShopVipUpdate.this, "请选择业务类型");
		}else if(!text1.isChecked() && !text2.isChecked() && !text3.isChecked()){
			ShowUtils.showToash(ShopVipUpdate.this, "请选择其中一种服务费用");	
		}else if(!check.isChecked()){
			ShowUtils.showToash(ShopVipUpdate.this, "请同意《56异地服务协议》");
		}else{
			isTrue=true;
		}
		return isTrue;
	}
	@OnClick({R.id.service_agreement,R.id.next,R.id.forget_pay,R.id.text1,R.id.text2,R.id.text3})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.next:
			// 下一步以前进行 验证 view
			if (!showtext()) {
				return;
			}
			if(TextUtils.isEmpty(pay_type)){
				ShowUtils.showToash(ShopVipUpdate.this, "请选择支付方式");
				return;
			}
			setParams();
			break;
		case R.id.service_agreement:
			Intent intent=new Intent(this,XieYiActivity.class);
			startActivity(intent);
			break;
		case R.id.forget_pay:
			Intent intent1=new Intent(this,PayForgetPassword.class);
			startActivityForResult(intent1, 1);
			break;
		}
	}
	@OnCompoundButtonCheckedChange({R.id.text1,R.id.text2,R.id.text3})
	private void OnCheckChange(View v,boolean check){
		switch (v.getId()) {
		case R.id.text1: //12个月
			if(check){
				text1.setChecked(true);
				// Unchecking the old box fires this handler again with check false. Because the
				// new box is already checked by then, the amount is not reset to 0.
				text = selectedFalse(text, text1);
				check(text1);
				}else{
					// Unchecking the only selected plan shows 0, while page and month keep their
					// last values; showtext still blocks next because no plan is checked.
					if (!text2.isChecked() && !text3.isChecked()) {
					show_money.setText("0");
				}
			}
			break;
		case R.id.text2: //6个月
			if(check){
				text2.setChecked(true);
				text = selectedFalse(text, text2);
				check(text2);
				}else{
					if (!text1.isChecked() && !text3.isChecked()) {
					show_money.setText("0");
				}
			}
			break;
		case R.id.text3: //3个月
			if(check){
				text3.setChecked(true);
				text = selectedFalse(text, text3);
				check(text3);
				}else{
					if (!text2.isChecked() && !text1.isChecked()) {
					show_money.setText("0");
				}
			}
			break;
		}
	}
	
	@Override
	public void OnSuccess(String msg) {
		// 提交成功
		closeDialog();
		ShowUtils.showToash(this, msg);
		finish();
	}

	@Override
	public void OnFail(String msg) {
		// 提交失败
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
	@Override
	public void onUpData() {
		//微信支付广播回调,结束当前activity
		setResult(1);
		finish();
	}
	@Override
	public void getSuccess(String key_id, String orderid) {
		// 获取sign数据成功
		this.key_id=key_id;
		closeDialog();
		PayMoney p=new PayMoney(ShopVipUpdate.this,this);
		p.pay("56异地-店铺升级支付", Double.parseDouble(ShowUtils.getText(show_money)));
	}


	@Override
	public void error() {
		// Shows the base activity's error state; its retry button runs initView again, which
		// recreates both impl objects and the radio listener.
		onError();
		mLayout.setErrorButtonListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initView();
			}
		});
	}
	@Override
	public void success(String result, String pay_id) {
		//第三方支付成功回调
		shopVipUpimpl.setPassword(ShowUtils.getText(password));
		shopVipUpimpl.setPay_id(pay_id);
		shopVipUpimpl.setOrderid(signId);
		shopVipUpimpl.setKey_id(key_id);
		showDialog();
		shopVipUpimpl.shopvipupgrade(ShopVipUpdate.this, this);
	}
}
