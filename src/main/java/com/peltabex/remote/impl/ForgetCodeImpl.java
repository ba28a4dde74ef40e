/*
 * Asks the server to send a verification code for a forgotten password to the given phone. On
 * status 1 the listener gets the "value" field rather than msg, so the caller receives the
 * server's value text. Statuses 0 and 2 are both treated as failures that pass on the server msg.
 * Network errors and unparsable replies produce the fixed retry message.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ForgetCodeDao;
import com.peltabex.remote.dao.ForgetCodeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器发送忘记密码时发送验证码的请求
 */
public class ForgetCodeImpl implements ForgetCodeDao{

	@Override
	public void getForgetCode(String phone,final ForgetCodeListener listener) {
	     HttpUtils utils = new HttpUtils(); 
	     RequestParams params = new RequestParams(); 
	     params.addQueryStringParameter("action", "forgetcode");
	     params.addQueryStringParameter("phone", phone);
	     utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					listener.getForgetCodeFail("请求超时，请重试");
				}
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					switch (jsonObject.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.getForgetCodeFail(jsonObject.getString("msg"));
						}
						break;
					case 1:
						if (listener != null) {
							// Reads "value", not "msg"; if "value" is missing, getString throws
							// and the catch reports the retry message instead of success.
							listener.getForgetCodeSuccess(jsonObject.getString("value"));
						}
						break;
					// Status 2 gets the same handling as status 0.
					case 2:
						if (listener != null) {
							listener.getForgetCodeFail(jsonObject.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.getForgetCodeFail("请求超时，请重试");
					}
				}
			}
		});
	}

}
