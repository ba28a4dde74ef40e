/*
 * Changes the current user's pay password by sending the new and old passwords in one asynchronous
 * POST with action set_paypsw. Status 1 passes the server msg to setPaypswsuccess and status 0
 * passes it to setPaypswfail. Network errors and unparsable replies also call setPaypswfail, with
 * a fixed retry message, so all failures share one callback.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.Set_paypswDao;
import com.peltabex.remote.dao.Set_paypswListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class Set_paypswImpl implements Set_paypswDao{

	@Override
	public void setpaypsw(Context context, String password,String oldpassword, final Set_paypswListener listener) {
		
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "set_paypsw");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// Both passwords are body parameters, while the action and user ID stay in the query
		// string.
		params.addBodyParameter("password", password);
		// The new password comes first in the argument list and the old one second; nothing here
		// checks them, so swapped arguments are sent under each other's names.
		params.addBodyParameter("oldpassword", oldpassword);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.setPaypswfail("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					// Statuses other than 0 and 1 end with no callback.
					switch (status) {
					case 0:
						if (listener != null) {
							listener.setPaypswfail(json.getString("msg"));
						}
						break;
					case 1:
						if (listener != null) {
							listener.setPaypswsuccess(json.getString("msg"));
						}
						break;
						
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing status or msg field is reported with the fixed
					// retry text.
					e.printStackTrace();
					if (listener != null) {
						listener.setPaypswfail("请求超时，请重试");
					}
				}
			}
		});
	}

}
