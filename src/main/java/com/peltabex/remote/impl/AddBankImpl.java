/*
 * Adds a bank card for the current user through the shop API and reports the result to an
 * AddBankLinstener. Callers fill the card fields with the setters first and then call upData. The
 * fields are read when the request is built, so a value set afterwards does not change a request
 * already sent. A reply status of 1 calls bankSuccess and 0 calls bankFailed, each with the
 * server's msg. A transport failure or an unreadable reply calls bankFailed with a fixed retry
 * message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.AddBankDao;
import com.peltabex.remote.dao.AddBankLinstener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */
public class AddBankImpl implements AddBankDao {
	/**
	 * Request fields stay null until their setter runs, and upData passes each one to the request
	 * as it stands.
	 */
	private String bank_id;
	private String card;
	private String name;
	private String bank_phone;
	private String type;
	private String cityname;
	private String code;

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBank_phone(String bank_phone) {
		this.bank_phone = bank_phone;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public void upData(Context context, final AddBankLinstener linstener) {
		// Each call makes its own HttpUtils and sends asynchronously, so upData returns before
		// either callback runs.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "add_bank");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("bank_id", bank_id);
		params.addQueryStringParameter("card", card);
		params.addQueryStringParameter("name", name);
		params.addQueryStringParameter("bank_phone", bank_phone);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("cityname", cityname);
		// Only code goes in the POST body; every other field, including action and mra_bh, goes in
		// the query string.
		params.addBodyParameter("code", code);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (linstener != null) {
							linstener.bankFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);

							int status = jsonObject.getInt("status");
							// Only statuses 0 and 1 are handled; any other value falls through the
							// switch with no callback at all.
							switch (status) {
							case 0:
								if (linstener != null) {
									linstener.bankFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:

								if (linstener != null) {
									linstener.bankSuccess(jsonObject
											.getString("msg"));
								}
								break;

							}
						} catch (JSONException e) {
							// This catch covers a body that is not JSON and a missing status or
							// msg key. The listener gets the same fixed message as a network
							// failure, so it cannot tell the two cases apart.
							e.printStackTrace();
							if (linstener != null) {
								linstener.bankFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
