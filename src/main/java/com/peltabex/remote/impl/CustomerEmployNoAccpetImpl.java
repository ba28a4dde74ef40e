/*
 * Posts a refusal with action rcAjax_detail_refuse_order for one id, with the caller's content
 * text and the current user's ID, and reports the outcome via a StringListener. It shares
 * CustomerNoAccpetDao with the spAjax refusal class and differs from it only in the action value.
 * Status 0 or 1 sends the server msg to onFailed or onSuccess. Transport errors and unreadable
 * replies send a fixed timeout-and-retry text to onFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.CustomerNoAccpetDao;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerEmployNoAccpetImpl implements CustomerNoAccpetDao {

	@Override
	public void noAccpet(Context mContext, String id, String content,
			final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "rcAjax_detail_refuse_order");
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("id", id);
		// content is sent as given; empty or null text is not checked here.
		params.addQueryStringParameter("content", content);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.onFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							// Other status values produce no callback.
							switch (object.getInt("status")) {
							case 0:// 失败
								if (null != listener) {
									listener.onFailed(object.getString("msg"));
								}
								break;
							case 1:// 成功
								if (null != listener) {
									listener.onSuccess(object.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (null != listener) {
								listener.onFailed("请求超时，请重试");
							}
						}
					}
				});
	}

}
