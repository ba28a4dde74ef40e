/*
 * Loads pages of the current user's list for the my_tuiguang_list action and keeps a running
 * merged list. getTuiGuang() posts the action, the user ID from Config and the page index. On
 * status 1, Gson parses the page's "list" array, the items are appended to the field, and the
 * listener receives that same field. Pages accumulate, so page "0" must come first to reset the
 * list.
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
import com.peltabex.remote.bean.PopuManaBean;
import com.peltabex.remote.dao.MyTuiGuangDao;
import com.peltabex.remote.dao.MyTuiGuangListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTuiGuangImpl implements MyTuiGuangDao {

	/**
	 * Shared across calls and passed to tuiSuccess() by reference, so a caller's list grows as
	 * later pages arrive.
	 */
	private ArrayList<PopuManaBean> arrayList = new ArrayList<>();

	@Override
	public void getTuiGuang(Context context, final String start_page,
			final MyTuiGuangListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_tuiguang_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		// start_page is compared below with the string "0", so a value like "00" appends instead
		// of resetting.
		params.addQueryStringParameter("start_page", start_page);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure calls error() and leaves the list as it was.
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							// Status 0 passes the server's msg; any other status except 1 ends
							// without a callback, and a JSONException reports error().
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.tuiFailed(object.getString("msg"));
								}
								break;
							case 1:
								// the first page replaces the list, later pages append
								if (start_page.equals("0")) {
									arrayList.clear();
								}
								// "list" is read after the clear, so a page "0" reply without it
								// leaves the list empty and then calls error().
								JSONArray array = object.getJSONArray("list");
								Type type = new TypeToken<LinkedList<PopuManaBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<PopuManaBean> ar = gson.fromJson(
										array.toString(), type);
								// For example, page "0" with 8 items leaves 8; page "1" with 8
								// more leaves 16, and tuiSuccess() receives all 16.
								for (int i = 0; i < ar.size(); i++) {
									arrayList.add(ar.get(i));
								}
								if (listener != null) {
									listener.tuiSuccess(arrayList);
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
