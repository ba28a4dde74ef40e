/*
 * Fetches a list of detail records for an id and hands them to the listener as an ArrayList of
 * DetailMessageBean. The server action name is not fixed here: it comes from the action field, so
 * setAction has to run before getMessage. On status 1 the "list" array is turned back into text
 * and parsed by Gson. On status 0 the server msg goes to messageFailed, and transport or JSON
 * errors call error() with no message.
 */
package com.peltabex.remote.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.DetailMessageBean;
import com.peltabex.remote.dao.DetailMessageDao;
import com.peltabex.remote.dao.DetailMessageListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情信息获取的实现类
 */
public class DetailMessageImpl implements DetailMessageDao {
	private String action;

	@Override
	public void getMessage(String id,final DetailMessageListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The field is read at call time, so changing it afterwards affects only later requests.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.messageFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								ArrayList<DetailMessageBean> beans = new ArrayList<>();
								JSONArray jsonArray = jsonObject
										.getJSONArray("list");
								// The anonymous TypeToken subclass keeps the generic element type,
								// so Gson builds DetailMessageBean objects rather than plain maps.
								Type type = new TypeToken<LinkedList<DetailMessageBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<DetailMessageBean> bean = gson.fromJson(
										jsonArray.toString(), type);
								// Copies the beans in order into the ArrayList the listener
								// expects; an empty "list" array gives an empty list.
								for (int i = 0; i < bean.size(); i++) {
									beans.add(bean.get(i));
								}
								if (listener != null) {
									listener.messageSuccess(beans);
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

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
