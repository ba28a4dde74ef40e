/*
 * Submits a top-up record for the current user to the server. The payment method, amount, order
 * number and key_id are held in fields that callers fill through the setters before calling
 * upData. upData reads them when it builds the request and sends them with the user id from
 * Config. Status 1 and status 0 forward the server msg to inputSuccess or inputFailed, and network
 * errors and unreadable replies give the fixed retry message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.InputMoneyDao;
import com.peltabex.remote.dao.InputMoneyListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class InputMoneyImpl implements InputMoneyDao {
	private String pay_id; // 支付方式
	private String money; // 金额
	private String orderid; // 订单号
	/**
	 * Sent unchanged as the key_id query parameter; like the other fields, it starts as null.
	 */
	private String key_id;

	@Override
	public void upData(Context context, final InputMoneyListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "input_money");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// The values are read now, so setter calls made after upData affect only the next request;
		// an unset field is still null here.
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("money", money);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.inputFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.inputFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.inputSuccess(jsonObject
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.inputFailed("请求超时，请重试");
							}
						}
					}
				});
	}
	/**
	 * money and pay_id have setters but no getters.
	 */
	public void setMoney(String money) {
		this.money = money;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

}
