/*
 * Asks the shop API for database update information and passes the reply's type and url to a
 * DBUpDataListener. The method is static and sends no user id or context. Status 1 calls success,
 * 0 calls failed, and a transport failure calls error.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新数据库
 */
public class CityDBUpData {
	public static void upData(final DBUpDataListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "update_db");
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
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
									listener.failed();
								}
								break;

							case 1:
								if (listener != null) {
									listener.success(jsonObject.getInt("type"),
											jsonObject.getString("url"));
								}
								break;

							}
						} catch (JSONException e) {
							// Here a JSONException is only printed. The listener gets no callback
							// at all for a malformed reply or a missing type or url key.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * success carries the reply's type and url, failed means status 0, and error means the request
	 * itself failed.
	 */
	public interface DBUpDataListener {
		void success(int type, String url);

		void failed();

		void error();
	}
}
