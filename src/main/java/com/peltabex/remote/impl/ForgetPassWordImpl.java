/*
 * Resets a password for a phone number using a verification code and reports the result through
 * ForgetPasswordListener. The phone and action travel in the query string, while password and code
 * are added as body parameters of the POST. Status 1 calls getForgetPswSuccess and status 0 calls
 * getForgetPswFialed, each with the server msg; other statuses call nothing.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ForgetPasswordDao;
import com.peltabex.remote.dao.ForgetPasswordListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPassWordImpl implements ForgetPasswordDao {

	@Override
	public void ForgetPsw(String phone, String password, String code,
			final ForgetPasswordListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "forgetpsw");
		params.addQueryStringParameter("phone", phone);
		// Body parameters keep the password and code out of the URL that carries the query string.
		params.addBodyParameter("password", password);
		params.addBodyParameter("code", code);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					listener.getForgetPswFialed("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					switch (jsonObject.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.getForgetPswFialed(jsonObject.getString("msg"));
						}
						break;
					case 1:
						if (listener != null) {
							listener.getForgetPswSuccess(jsonObject.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					// A reply that is not JSON, or that lacks status or msg, lands here and is
					// reported with the same text as a network failure. Callers therefore cannot
					// tell the two apart.
					e.printStackTrace();
					if (listener != null) {
						listener.getForgetPswFialed("请求超时，请重试");
					}
				}
			}
		});
	}

}
