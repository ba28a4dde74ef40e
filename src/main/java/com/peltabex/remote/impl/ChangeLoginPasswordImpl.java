/*
 * Changes the current user's login password by sending the old and new password to the shop API,
 * and reports the result to a ChangeLoginPasswordListener. Status 1 calls
 * getChangeLoginPasswordSuccess and 0 calls getChangeLoginPasswordFailed, each with msg. A
 * transport failure or an unreadable reply calls getChangeLoginPasswordFailed with a fixed retry
 * message. Any other status produces no callback.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ChangeLoginPasswordDao;
import com.peltabex.remote.dao.ChangeLoginPasswordListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改登陆密码
 */
public class ChangeLoginPasswordImpl implements ChangeLoginPasswordDao {
	@Override
	public void getLoginPassword(Context context, String old_psw,
			String new_psw, final ChangeLoginPasswordListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// mra_bh (商家id)、old_psw (旧密码)、new_psw(新密码)
		params.addQueryStringParameter("action", "change_pass01");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// Both passwords go in the POST body, while action and mra_bh stay in the query string.
		params.addBodyParameter("old_psw", old_psw);
		params.addBodyParameter("new_psw", new_psw);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.getChangeLoginPasswordFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);

							// A missing or non-numeric status throws JSONException, which leads to
							// the fixed failure message in the catch.
							int status = jsonObject.getInt("status");
							switch (status) {
							case 0:
								if (listener != null) {
									listener.getChangeLoginPasswordFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.getChangeLoginPasswordSuccess(jsonObject
											.getString("msg"));
								}
								break;

							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.getChangeLoginPasswordFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
