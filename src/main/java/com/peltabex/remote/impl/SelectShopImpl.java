/*
 * Loads the current user's shop record with action select_shop and the user ID from Config. The
 * record reaches the listener as a SelectShopBean together with the server msg. On status 1 Gson
 * fills the bean from the full reply object. Status 0 reports msg through shopFailed, and network
 * errors or JSON parse failures call error().
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.SelectShopBean;
import com.peltabex.remote.dao.SelectShopDao;
import com.peltabex.remote.dao.SelectShopListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectShopImpl implements SelectShopDao {

	@Override
	public void getDetail(Context context, final SelectShopListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "select_shop");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					// There is no callback for statuses other than 0 and 1.
					switch (status) {
					case 0:
						if (listener != null) {
							listener.shopFailed(json.getString("msg"));
						}
						break;
					case 1:

						Gson gson = new Gson();
						// The bean is built from the whole reply, so its fields map to top-level
						// keys; msg is read again separately for the callback.
						SelectShopBean bean = gson.fromJson(json.toString(), SelectShopBean.class);
						if (listener != null) {
							// If msg is absent, getString throws before the listener is called, so
							// the bean built above is dropped and the catch reports error()
							// instead.
							listener.shopSuccess(bean, json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.error();
					}
				}
			}
		});
	}

}
