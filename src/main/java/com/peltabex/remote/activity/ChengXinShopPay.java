/*
 * Lets the user pay for and open the protection plan described by the launching Intent's extras,
 * using the payment method picked through ShowMoneyType. The method code in pay_type decides the
 * path on confirm. With "0", TempPayImpl fetches a sign, getSuccess starts a PayMoney payment, and
 * its success callback opens the plan through OpenBaoZhangImpl. With "2", ZhiFuPasswordImpl checks
 * the balance password and zhifuSuccess opens the plan with that password. With "1", the order
 * goes to WXPayUtils; a successful open returns result code 1 and closes the screen.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.dao.OpenBaoZhangListener;
import com.peltabex.remote.dao.TempPayListener;
import com.peltabex.remote.dao.ZhiFuPasswordListener;
import com.peltabex.remote.impl.OpenBaoZhangImpl;
import com.peltabex.remote.impl.TempPayImpl;
import com.peltabex.remote.impl.ZhiFuPasswordImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MD5Utils;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowMoneyType;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class ChengXinShopPay extends BaseActivity implements TempPayListener,
		PayMoney.successLinter, ZhiFuPasswordListener, OpenBaoZhangListener,
		ShowMoneyType.onSeleceMoneyType {

	private String tag;
	private String name;
	private String jiedong;
	private String type;
	private String money;
	private String typename;

	@ViewInject(R.id.person)
	private TextView person;
	@ViewInject(R.id.type)
	private TextView typeText;
	@ViewInject(R.id.moeny)
	private TextView moenyText;

	/**
	 * Payment method code: "0" and "1" use external payments, "2" pays from the balance and shows
	 * the password row. It starts as "0", so confirming without picking a method uses that path.
	 */
	private String pay_type = "0";
	@ViewInject(R.id.pass_show)
	private LinearLayout passShow;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.agree)
	private CheckBox agree;
	private TempPayImpl tempPayImpl;
	private OpenBaoZhangImpl baoZhangImpl;
	private ZhiFuPasswordImpl passwordImpl;
	/**
	 * The order id from getSuccess; setParam sends its MD5 as the order id, so it must be set
	 * before setParam runs.
	 */
	private String signId = "";
	private String key_id = "";
	private String pay_id = "";
	@ViewInject(R.id.pay_img)
	private ImageView payImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengxin_shop_pay);
		TitleUtis.setTitle(this, "诚信保障");
		ViewUtils.inject(this);
		initView();
	}

	@OnClick({ R.id.comfirm_dredge, R.id.service_agreement, R.id.forget,
			R.id.show_pay })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_pay:
			ShowMoneyType.showMoney(this, ShowMoneyType.getThreeMoneyType(),
					this);
			break;
		case R.id.forget:
			startActivity(new Intent(this, PayForgetPassword.class));
			break;
		case R.id.comfirm_dredge:
			// The checks run in order: an empty password blocks only the balance method, then the
			// agreement box must be ticked, and only then is the chosen method started.
			if (pay_type.equals("2")
					&& TextUtils.isEmpty(ShowUtils.getText(password))) {
				ShowUtils.showToash(this, "请输入支付密码");
			} else if (!agree.isChecked()) {
				ShowUtils.showToash(this, "请同意《56异地服务协议》");
			} else if (pay_type.equals("2")) {// 余额支付
				passwordImpl.isTrue(this, ShowUtils.getText(password), this);
			} else if (pay_type.equals("0")) {
				tempPayImpl.getSign(name, "", this);
			} else if (pay_type.equals("1")) {// 微信
				HashMap<String, String> paramMap = new HashMap<>();
				paramMap.put("action", "WxPay_open_baozhang");
				// The amount sent is the shown text, which initView filled from the "money" extra.
				paramMap.put("moeny", ShowUtils.getText(moenyText));
				paramMap.put("mra_bh", Config.getUserID(this));
				paramMap.put("type", type);
				paramMap.put("jiedong", jiedong);
				WXPayUtils.payMoney(paramMap, this);
			}
			break;
		case R.id.service_agreement:
			startActivity(new Intent(this, XieYiActivity.class));
			break;

		}
	}

	/**
	 * Reads the plan details from the launching Intent and creates the three request helpers that
	 * onClick and the callbacks use.
	 */
	private void initView() {
		tag = getIntent().getStringExtra("tag");
		jiedong = getIntent().getStringExtra("jiedong");
		typename = getIntent().getStringExtra("typename");
		person.setText(typename);
		name = getIntent().getStringExtra("name");
		typeText.setText(name);
		money = getIntent().getStringExtra("money");
		moenyText.setText(money);
		type = getIntent().getStringExtra("type");
		tempPayImpl = new TempPayImpl();
		baoZhangImpl = new OpenBaoZhangImpl();
		passwordImpl = new ZhiFuPasswordImpl();

	}

	/**
	 * Copies the stored plan and payment values into baoZhangImpl, so it must run right before
	 * each open call.
	 */
	private void setParam() {
		baoZhangImpl.setJiedong(jiedong);
		baoZhangImpl.setMoeny(money);
		baoZhangImpl.setKey_id(key_id);
		baoZhangImpl.setOrderid(MD5Utils.getMD5Str(signId));
		baoZhangImpl.setPay_id(pay_id);
		baoZhangImpl.setPay_type(pay_type);
		baoZhangImpl.setType(type);
	}

	// 获取签名
	@Override
	public void getSuccess(String key_id, String orderid) {
		this.signId = orderid;
		this.key_id = key_id;
		closeDialog();
		PayMoney pay = new PayMoney(ChengXinShopPay.this,
				ChengXinShopPay.this);
		pay.pay("56异地-保障计划开通付款", Double.parseDouble(money));
	}

	@Override
	public void success(String result, String pay_id) {
		showDialog();
		setParam();
		baoZhangImpl.open(this, "", this);
	}

	// 获取签名参数错误
	@Override
	public void error() {
		closeDialog();
		ShowUtils.showToash(this, "请求超时，请重试");
	}

	// 余额支付密码验证
	@Override
	public void zhifuSuccess() {
		if (pay_type.equals("0")) {
			tempPayImpl.getSign(name, "", this);

		} else if (pay_type.equals("2")) {
			showDialog();
			setParam();
			baoZhangImpl.open(this, ShowUtils.getText(password), this);
		}
	}

	@Override
	public void zhifuFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	// 开通保障
	@Override
	public void openSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// Result code 1 is what the caller checks before it reloads its plan state.
		setResult(1);
		finish();
	}

	@Override
	public void openFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void onSelect(Item item) {
		pay_type = item.getId();
		if (pay_type.equals("0")) {
			payImg.setImageResource(R.drawable.pay_01);
			passShow.setVisibility(View.GONE);
		} else if (pay_type.equals("1")) {
			payImg.setImageResource(R.drawable.pay_03);
			passShow.setVisibility(View.GONE);
		} else if (pay_type.equals("2")) {
			payImg.setImageResource(R.drawable.zhanghuyue);
			passShow.setVisibility(View.VISIBLE);
		}
	}
}
