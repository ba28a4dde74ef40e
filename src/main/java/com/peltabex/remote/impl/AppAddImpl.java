/*
 * Registers an appid for the current user under the App_Add action and reports the result to an
 * AppAddListener. The request is asynchronous. Status 1 calls onAppSuccess and 0 calls onAppFailed
 * with the server's msg. A transport failure or a malformed reply calls onAppFailed with a fixed
 * retry message, and any other status produces no callback.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.AppAddDao;
import com.peltabex.remote.dao.AppAddListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新appid
 */
public class AppAddImpl implements AppAddDao {
	@Override
	public void upAppId(Context context, String appid,
			final AppAddListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "App_Add");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// appid is forwarded exactly as passed, with no check for null or empty.
		params.addQueryStringParameter("appid", appid);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.onAppFailed("请求超时，请重试");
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
									listener.onAppFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.onAppSuccess(jsonObject
											.getString("msg"));
								}
								break;

							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.onAppFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
