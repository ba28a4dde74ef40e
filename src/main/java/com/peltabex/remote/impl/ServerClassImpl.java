/*
 * Fetches the full service list with action all_service and delivers it as FirstServerBean objects
 * held in one list owned by the instance. On status 1 the list is cleared, Gson parses the list
 * array of the reply into a LinkedList, and its items are copied across in order. Status 0 and
 * every failure go to serverFailed, carrying either the server msg or a fixed retry message.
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
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.dao.ServerClassDao;
import com.peltabex.remote.dao.ServerClassListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerClassImpl implements ServerClassDao{

	/**
	 * This list is reused for every reply and handed to the listener by reference, so a later
	 * successful call on the same instance clears and refills the list an earlier caller received.
	 */
	private ArrayList<FirstServerBean> arrayList = new ArrayList<FirstServerBean>();
	
	@Override
	public void getData(final ServerClassListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "all_service");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.serverFailed("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					switch (status) {
					case 0:
						if (listener!=null) {
							listener.serverFailed(json.getString("msg"));
						}
						break;
					case 1:
						// Clearing first keeps out items from an earlier reply: a reply with 3
						// items leaves exactly those 3. If list is missing, getJSONArray throws
						// after the clear and the shared list stays empty.
						arrayList.clear();
						JSONArray jsonArray = json.getJSONArray("list");
						// The TypeToken keeps the generic element type, so Gson builds
						// FirstServerBean objects rather than untyped maps.
						Type type=new TypeToken<LinkedList<FirstServerBean>>(){}.getType();
						Gson gson=new Gson();
						LinkedList<FirstServerBean> linkedList=gson.fromJson(jsonArray.toString(),type);
						// Copies the parsed items into the shared list in the same order as the
						// reply.
						for (int i = 0; i < linkedList.size(); i++) {
							arrayList.add(linkedList.get(i));
						}
						if (listener!=null) {
							listener.serverSuccess(arrayList);
						}
						break;
					default:
						// Other statuses give no callback and leave the list as it was.
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.serverFailed("请求超时，请重试");
					}
				}
			}
		});
	}

}
