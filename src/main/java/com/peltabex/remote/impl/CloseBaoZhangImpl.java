/*
 * Sends a close_baozhang request for the current user and the given type, and reports the result
 * to a CloseBaoZhangListener. The request runs asynchronously, so the answer arrives later on
 * closeSuccess or closeFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.CloseBaoZhangDao;
import com.peltabex.remote.dao.CloseBaoZhangListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭保障
 */
public class CloseBaoZhangImpl implements CloseBaoZhangDao {
	@Override
	public void close(Context context, String type,
			final CloseBaoZhangListener listener) {
		// close returns right after send queues the request; any callback runs afterwards.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "close_baozhang");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// type is forwarded unchanged in the query string along with action and mra_bh.
		params.addQueryStringParameter("type", type);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							// A transport failure gets the same fixed retry message that a
							// malformed reply gets in the catch below.
							listener.closeFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status = jsonObject.getInt("status");
							// Status 0 sends msg to closeFailed and 1 to closeSuccess. Any other
							// status produces no callback; a body that is not JSON goes to closeFailed.
							switch (status) {
							case 0:
								if (listener != null) {
									listener.closeFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.closeSuccess(jsonObject
											.getString("msg"));
								}
								break;

							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.closeFailed("请求超时，请重试");
							}
						}
					}
				});
	}
}
