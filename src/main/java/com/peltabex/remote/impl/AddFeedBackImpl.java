/*
 * Sends a contact phone and feedback text for the current user and reports the server's answer to
 * a StringListener. A status of 1 calls onSuccess and 0 calls onFailed, each with the reply's msg.
 * A transport failure, or a reply that is not JSON or lacks the expected keys, calls onFailed with
 * a fixed retry message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.AddFeedBackDao;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFeedBackImpl implements AddFeedBackDao {
	@Override
	public void feedBack(Context context, String tel, String content,
			final StringListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "add_feedback");
		// Config resolves the user id from the given context on every call. tel and content travel
		// in the query string, and nothing is put in the body.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("tel", tel);
		params.addQueryStringParameter("content", content);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.onFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status = jsonObject.getInt("status");

							// A status other than 0 or 1 produces no callback, so a caller waiting
							// on the listener would hear nothing back.
							switch (status) {
							case 0:
								if (listener != null) {
									listener.onFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.onSuccess(jsonObject
											.getString("msg"));
								}
								break;

							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.onFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
