/*
 * Looks up which bank a card number belongs to and reports bank_id and bank_name to a
 * BankNameListener. The request carries no Context and no user id. Status 0 passes msg to
 * nameFailed. A transport failure or an unreadable reply calls nameFailed with a fixed retry
 * message, and any other status produces no callback.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.BankNameDao;
import com.peltabex.remote.dao.BankNameListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BankNameImpl implements BankNameDao {
	@Override
	public void upData(String cardId, final BankNameListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "select_bank");
		// Only action and card_id are sent, so the result depends on cardId alone and not on who
		// is logged in.
		params.addQueryStringParameter("card_id", cardId);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.nameFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status = jsonObject.getInt("status");
							switch (status) {
							case 0:
								if (listener != null) {
									listener.nameFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									// On success the listener gets the server's bank_id and
									// bank_name instead of msg. Both keys must be present, or the
									// JSONException path is taken and nameFailed runs.
									listener.nameSuccess(
											jsonObject.getString("bank_id"),
											jsonObject.getString("bank_name"));
								}
								break;

							}
						} catch (JSONException e) {
							// A malformed reply and a network failure give the same message, so
							// nameFailed cannot tell them apart.
							e.printStackTrace();
							if (listener != null) {
								listener.nameFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
