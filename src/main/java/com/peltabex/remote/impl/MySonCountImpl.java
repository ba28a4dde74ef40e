/*
 * Requests a count summary for the current user and hands it to the listener as a MySonCountBean.
 * mySonCount() posts the action with the user ID from Config. On status 1, Gson maps the whole
 * reply object, not a sub-field, into the bean. The bean's fields must therefore match the
 * top-level keys of the reply.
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
import com.peltabex.remote.bean.MySonCountBean;
import com.peltabex.remote.dao.MySonCountDao;
import com.peltabex.remote.dao.MySonCountListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class MySonCountImpl implements MySonCountDao {

	/**
	 * Holds the result of the last status 1 reply; each such reply overwrites it before it is
	 * passed to the listener.
	 */
	private MySonCountBean bean;

	@Override
	public void mySonCount(Context context, final MySonCountListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_son_count");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure calls error() without a message, the same as an
						// unparsable reply.
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							// Any status other than 0 or 1 ends without calling
							// the listener.
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.countFail(object.getString("msg"));
								}
								break;
							case 1:
								Gson gson = new Gson();
								// Gson skips keys the bean does not declare, so status and msg
								// sitting in the same object do not disturb the mapping.
								bean = gson.fromJson(object.toString(),
										MySonCountBean.class);
								if (listener != null) {
									listener.countSuccess(bean);
								}
								break;
							default:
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
