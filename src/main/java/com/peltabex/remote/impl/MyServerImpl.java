/*
 * Fetches one page of the current user's service list from the shop API and merges it into a list
 * held by this object. server() posts the action, the user ID from Config, the page index and the
 * type, then parses the JSON reply asynchronously. The listener's serverSuccess() carries no data,
 * so callers read the merged result through getArrayList() after it fires. Pages accumulate in the
 * shared field, so page "0" must be requested first to reset it before later pages.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.MyServerBean;
import com.peltabex.remote.dao.MyServerDao;
import com.peltabex.remote.dao.MyServerListener;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyServerImpl implements MyServerDao {

	/**
	 * Items accumulated across pages; it is reset only when a page "0" reply succeeds, so it keeps
	 * old data after failures.
	 */
	private ArrayList<MyServerBean> arrayList = new ArrayList<>();

	@Override
	public void server(Context context, final String start_page, String type,
			final MyServerListener listener) {
		// A new HttpUtils is made for each call; the request runs asynchronously, and server()
		// returns before any listener method runs.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_server_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("start_page", start_page);
		params.addQueryStringParameter("type", type);
		LogUtils.LogURL("获取我的服务列表", params.getQueryStringParams()
				.toString());
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure calls error() with no message and leaves the list
						// untouched.
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							// A body that is not JSON, or that has no integer status, throws
							// JSONException and ends in error().
							JSONObject obj = new JSONObject(info.result);
							LogUtils.Log(obj.toString());
							// Status 0 passes the server's msg to serverFailed; status 1 merges
							// the page; any other status returns without calling the listener,
							// and a JSONException goes to error().
							switch (obj.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.serverFailed(obj.getString("msg"));
								}
								break;
							case 1:
								// If "list" is missing, the list is left as it was and error() is
								// called.
								JSONArray array = obj.getJSONArray("list");
								// the first page replaces the list, later pages append
								if (start_page.equals("0")) {
									arrayList.clear();
								}
								// TypeToken keeps the generic element type, so Gson builds
								// MyServerBean objects rather than generic maps.
								Type type = new TypeToken<LinkedList<MyServerBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<MyServerBean> ar = gson.fromJson(
										array.toString(), type);
								// Items are appended in server order with no duplicate check. For
								// example, a page "0" of 10 items leaves 10, and a following page
								// "1" of 10 leaves 20.
								for (int i = 0; i < ar.size(); i++) {
									arrayList.add(ar.get(i));
								}
								if (listener != null) {
									listener.serverSuccess();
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

	/**
	 * Returns the live field, not a copy, so later responses change what a caller already holds.
	 */
	public ArrayList<MyServerBean> getArrayList() {
		return arrayList;
	}

	/**
	 * Replaces the list that later responses clear and append to.
	 */
	public void setArrayList(ArrayList<MyServerBean> arrayList) {
		this.arrayList = arrayList;
	}
}
