/*
 * Fetches three count strings for the current user's shop and passes them to the listener. The
 * request uses action shop_count, the user and shop IDs from Config, and a type chosen by the
 * caller. Only status 1 produces a callback; any other status, a network error or an unparsable
 * reply leaves the listener uncalled.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShopCountListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCountImpl {
	/**
	 * Static and stateless; each call creates its own HttpUtils and parameter set.
	 */
	public static void getCount(Context context,String type,final ShopCountListener listener) {
		
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shop_count");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("msi_bh", Config.getshopID(context));
		params.addQueryStringParameter("type", type);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			// A transport failure calls nothing, so a caller cannot rely on a callback arriving.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					switch (status) {
					case 1:
						if (listener != null) {
							// vist_1_top, shoucangcount and moneycount must all be present; if any
							// is missing, getString throws and the catch below only prints the
							// stack trace.
							listener.getCount(json.getString("vist_1_top"), json.getString("shoucangcount"), json.getString("moneycount"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
