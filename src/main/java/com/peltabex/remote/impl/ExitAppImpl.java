/*
 * Tells the server that the current user is leaving the app, identifying them by the user id
 * stored in Config. The call is asynchronous, and the answer arrives through exitSuccess or
 * exitFailed. Status 1 and status 0 forward the server msg. Both network failure and an unparsable
 * reply give the fixed retry message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ExitAppDao;
import com.peltabex.remote.dao.ExitAppListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出应用
 */
public class ExitAppImpl implements ExitAppDao{

	@Override
	public void exit(Context context,final ExitAppListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "App_Delete");
		// The user id is read from Config at send time, so it must already be stored for this
		// context.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					listener.exitFailed("请求超时，请重试");
				}
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					// Any other status leaves the listener uncalled.
					switch (jsonObject.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.exitFailed(jsonObject.getString("msg"));
						}
						break;
					case 1:
						if (listener != null) {
							listener.exitSuccess(jsonObject.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.exitFailed("请求超时，请重试");
					}
				}
			}
		});
	}

}
