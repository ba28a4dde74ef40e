/*
 * Requests a verification code for a phone number, with the server action supplied by the caller,
 * so one method serves whatever action the caller names. Results come back asynchronously: status
 * 1 passes the "value" field to getCodeSuccess, and statuses 0 and 2 pass the server msg to
 * getCodeFailed. Transport errors and malformed replies both yield the fixed retry message.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.GetCodeDao;
import com.peltabex.remote.dao.GetCodeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击获取验证码时向服务器发送请求
 */
public class GetCodeImpl implements GetCodeDao {

	@Override
	public void getCode(String action, String phone,
			final GetCodeListener listener) {
		
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("phone", phone);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException e, String error) {
						if (listener != null) {
							listener.getCodeFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							// Example: {"status":1,"value":"x"} gives getCodeSuccess("x"),
							// {"status":2,"msg":"m"} gives getCodeFailed("m"), and {"status":3}
							// calls nothing.
							switch (jsonObject.getInt("status")) {
							// 获取失败
							case 0:
								if (listener != null) {
									listener.getCodeFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1: // 获取成功
								if (listener != null) {
									listener.getCodeSuccess(jsonObject
											.getString("value"));
								}
								break;
							case 2:
								if (listener != null) {
									listener.getCodeFailed(jsonObject
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// Also reached when a matched case lacks its msg or value field.
							e.printStackTrace();
							if (listener != null) {
								listener.getCodeFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
