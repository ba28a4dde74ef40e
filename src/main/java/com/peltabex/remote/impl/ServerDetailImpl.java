/*
 * Loads the detail of one item by id for the current user with action pdt_detail and delivers it
 * as a ServerDetailBean. On status 1 Gson fills the bean from the full reply object. Status 0
 * sends msg to shopDetailFailed, and network errors or JSON parse failures call error().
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
import com.peltabex.remote.bean.ServerDetailBean;
import com.peltabex.remote.dao.ServerDetailDao;
import com.peltabex.remote.dao.ServerDetailListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerDetailImpl implements ServerDetailDao{

	@Override
	public void getData(Context context, String id,final ServerDetailListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "pdt_detail");
		params.addQueryStringParameter("id", id);
		// The user ID is read from Config on the calling thread while the request is built, not
		// when the reply arrives.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params , new RequestCallBack<String>() {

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
					// Statuses other than 0 and 1 produce no callback.
					switch (status) {
					case 0:
						if (listener != null) {
							listener.shopDetailFailed(json.getString("msg"));
						}
						break;
					case 1:
						
						Gson gson = new Gson();
						// Gson maps the top-level keys of the reply onto bean fields by name; keys
						// without a matching field are ignored.
						ServerDetailBean bean = gson.fromJson(json.toString(), ServerDetailBean.class);
						if (listener != null) {
							listener.shopDetailSuccess(bean);
						}
						break;
					}
				} catch (JSONException e) {
					// Bad JSON or a missing status or msg field is reported as error().
					e.printStackTrace();
					if (listener != null) {
						listener.error();
					}
				}
			}
		});
	}

}
