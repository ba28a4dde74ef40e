/*
 * Sends an open_baozhang request whose payment details come from fields set beforehand. Callers
 * fill pay_type, pay_id, type, moeny, jiedong, orderid and key_id through the setters, then call
 * open() with the password. open() posts these with the user ID from Config and reports the result
 * asynchronously. The listener gets the server's msg on status 0 or 1, and a fixed retry message
 * on a transport failure or an unreadable reply.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.OpenBaoZhangDao;
import com.peltabex.remote.dao.OpenBaoZhangListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenBaoZhangImpl implements OpenBaoZhangDao {

	/**
	 * Every field is sent as a string exactly as it was set; nothing here validates or converts
	 * it.
	 */
	private String pay_type;
	private String pay_id;
	private String type;
	/**
	 * The field and its request parameter share the spelling moeny, so renaming one of them alone
	 * changes what is sent.
	 */
	private String moeny;
	// 押金
	private String jiedong;
	// 订单
	private String orderid;

	private String key_id;

	/**
	 * Plain accessors. open() reads these fields when it is called, so they must be set first.
	 */
	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoeny() {
		return moeny;
	}

	public void setMoeny(String moeny) {
		this.moeny = moeny;
	}

	public String getJiedong() {
		return jiedong;
	}

	public void setJiedong(String jiedong) {
		this.jiedong = jiedong;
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

	@Override
	public void open(Context context, String password,
			final OpenBaoZhangListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "open_baozhang");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("pay_id", pay_id);
		// The password is added as a body parameter, while every other value goes in the query
		// string.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("moeny", moeny);
		params.addQueryStringParameter("jiedong", jiedong);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.openFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							// Status 0 and 1 both pass the server's msg; any other status ends
							// without calling the listener, and a JSONException calls openFailed.
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.openFailed(object.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.openSuccess(object
											.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							// A missing status or msg is reported with the same fixed message as a
							// timeout.
							e.printStackTrace();
							if (listener != null) {
								listener.openFailed("请求超时，请重试");
							}
						}

					}
				});
	}

}
