/*
 * Queries the shop API, with action select_paypsw and the user ID from Config, and on status 1
 * passes the mva_pwd string from the reply to selectpaypswsuccess. Status 0 passes msg to
 * selectpaypswfail. Network errors and unparsable replies call selectpaypswfail too, with a fixed
 * retry message, so every failure comes through that one callback.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.Select_paypswDao;
import com.peltabex.remote.dao.Select_paypswListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class Select_paypswImpl implements Select_paypswDao {

	@Override
	public void selectpaypsw(Context context, final Select_paypswListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "select_paypsw");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.selectpaypswfail("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					// Only statuses 0 and 1 are handled; any other status ends without a callback.
					switch (status) {
					case 0:
						if (listener != null) {
							listener.selectpaypswfail(json.getString("msg"));
						}
						break;

					case 1:
						if (listener != null) {
							// mva_pwd must be present when status is 1; otherwise getString throws
							// and the catch reports the fixed message.
							listener.selectpaypswsuccess(json.getString("mva_pwd"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.selectpaypswfail("请求超时，请重试");
					}
				}
			}
		});
	}

}
