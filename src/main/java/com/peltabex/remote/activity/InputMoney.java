/*
 * Tops up the user's account by one of two payment routes, chosen in a type picker. With type "0",
 * a signature is requested from tempPayImpl; getSuccess stores key_id and an MD5 of the order id,
 * then starts payMoney. PayMoney's success callback with result "1" passes amount, pay id, key and
 * order id to moneyImpl.upData, and inputSuccess sets result 1 and finishes. Any other type sends
 * the amount and user id through WXPayUtils, and a broadcast receiver for the "WeiXinPay" action
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.peltabex.remote.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.dao.InputMoneyListener;
import com.peltabex.remote.dao.TempPayListener;
import com.peltabex.remote.impl.InputMoneyImpl;
import com.peltabex.remote.impl.TempPayImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.MD5Utils;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowMoneyType;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.wxapi.WXPayUtils;
import com.peltabex.remote.wxapi.WeiXinPayReceiver;

import java.util.HashMap;

public class InputMoney extends BaseActivity implements PayMoney.successLinter,
		InputMoneyListener, TempPayListener, ShowMoneyType.onSeleceMoneyType,
		WeiXinPayReceiver.WeiXinPayReceiverListener {

	@ViewInject(R.id.money)
	private EditText money;

	@ViewInject(R.id.pay_img)
	private ImageView payImg;
	private PayMoney payMoney;
	private InputMoneyImpl moneyImpl;
	private TempPayImpl tempPayImpl;
	/**
	 * MD5 of the order id from getSuccess, later sent to moneyImpl as the order id.
	 */
	private String signId = "";
	private String key_id = "";
	/**
	 * Payment method id chosen in ShowMoneyType: "0" selects the signature route and the pay_01
	 * image, any other value the WXPayUtils route and pay_03.
	 */
	private String type = "0";
	private WeiXinPayReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_money);
		TitleUtis.setTitle(this, "充值");
		ViewUtils.inject(this);
		initView();
		register();
	}

	private void register() {
		receiver = new WeiXinPayReceiver(this, this);
		IntentFilter filter = new IntentFilter("WeiXinPay");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiver is set in register, which onCreate calls.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	private void initView() {
		EdittextUtil.setPricePoint(money);
		payMoney = new PayMoney(this, this);
		moneyImpl = new InputMoneyImpl();
		tempPayImpl = new TempPayImpl();

	}

	@OnClick({ R.id.updata, R.id.show_type })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			// && short-circuits, so parseDouble only sees non-empty text, and amounts of 0 or
			// below are rejected with a toast.
			if (ShowUtils.noEmpty(money)
					&& Double.parseDouble(ShowUtils.getText(money)) > 0) {
				if (type.equals("0")) {
					showDialog();
					tempPayImpl.getSign("充值", "", this);
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("action", "WxPay_money");
					map.put("total_fee", ShowUtils.getText(money));
					map.put("mra_bh", Config.getUserID(this));
					WXPayUtils.payMoney(map, this);
				}

			} else {
				ShowUtils.showToash(this, "请输入正确金额");
			}
			break;
		case R.id.show_type:
			ShowMoneyType.showMoney(this, ShowMoneyType.getTwoMoneyType(), this);
			break;
		default:
			break;
		}
	}

	public void success(String result, String pay_id) {
		// Any result other than "1" is ignored: nothing is uploaded and no message is shown.
		if (result.equals("1")) {
			moneyImpl.setMoney(ShowUtils.getText(money));
			moneyImpl.setPay_id(pay_id);
			moneyImpl.setKey_id(key_id);
			moneyImpl.setOrderid(signId);
			moneyImpl.upData(this, this);
		}
	}

	public void inputSuccess(String msg) {
		ShowUtils.showToash(this, msg);
		setResult(1);
		finish();
	}

	public void inputFailed(String msg) {
		ShowUtils.showToash(this, msg);
	}

	/**
	 * 获取签名成功
	 */
	public void getSuccess(String key_id, String orderid) {
		// The order id is stored as its MD5 string, not as received.
		signId = MD5Utils.getMD5Str(orderid);
		this.key_id = key_id;
		closeDialog();
		// The amount is parsed again from the field here, so it uses the field's text at the
		// moment the signature arrives.
		payMoney.pay("56异地-账户充值", Double.parseDouble(ShowUtils
				.getText(money)));
	}

	/**
	 * 获取签名失败
	 */
	public void error() {
		closeDialog();
		ShowUtils.showToash(this, "请求超时，请重试");
	}

	@Override
	public void onSelect(Item item) {
		type = item.getId();
		if (type.equals("0")) {
			payImg.setImageResource(R.drawable.pay_01);
		} else {
			payImg.setImageResource(R.drawable.pay_03);
		}
	}

	public void onUpData() {
		// Sets the same result code 1 as inputSuccess before closing.
		setResult(1);
		finish();
	}
}
