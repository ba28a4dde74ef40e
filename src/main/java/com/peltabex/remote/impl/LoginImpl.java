/*
 * Logs a user in with phone and password and, on success, stores the returned profile in Config
 * before notifying the listener. The phone goes in the query string and the password in the POST
 * body. On status 1 the phone, is_shop, msi_bh and mra_nc values are saved through Config setters.
 * loginSuccess then receives the server msg and the mra_bh value. Status 0 forwards msg to
 * loginFailed, and failures or unparsable replies report the retry message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.LoginDao;
import com.peltabex.remote.dao.LoginListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆接口
 */
public class LoginImpl implements LoginDao {

	@Override
	public void upData(final Context context, String name, String password,
			final LoginListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "login");
		params.addQueryStringParameter("phone", name);
		params.addBodyParameter("password", password);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.loginFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.loginFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								// The profile is read and saved only inside this null check, so
								// with no listener nothing is stored. All six keys are read before
								// any Config write, so a missing key leaves Config untouched and
								// goes to the catch.
								if (listener != null) {
									String phone = jsonObject.getString("phone");
									String isShop = jsonObject.getString("is_shop");
									String shopId = jsonObject.getString("msi_bh");
									String shopName = jsonObject.getString("mra_nc");
									String msg = jsonObject.getString("msg");
									String mraBh = jsonObject.getString("mra_bh");
									Config.setPhone(context, phone);
									Config.setShopType(context, isShop);
									Config.setShopID(context, shopId);
									Config.setShopName(context, shopName);
									listener.loginSuccess(msg, mraBh);
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.loginFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
