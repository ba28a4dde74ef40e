/*
 * Fetches pages of the news list and keeps them merged in a field that callers read through
 * getData(). newlist() posts the news_list action with only the page index, no user ID. On status
 * 1, the page's list is appended and the listener receives only the server's msg. Callers
 * therefore read the items from getData() after new_listsuccess(), and page "0" clears the stored
 * items first.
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
import com.peltabex.remote.bean.NewsBean;
import com.peltabex.remote.dao.New_listDao;
import com.peltabex.remote.dao.New_listListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class New_listImpl implements New_listDao {

	/**
	 * The live list returned by getData() without copying; responses change it in place.
	 */
	private ArrayList<NewsBean> data = new ArrayList<NewsBean>();

	public ArrayList<NewsBean> getData() {
		return data;
	}

	@Override
	public void newlist(final String start_page,
			final New_listListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "news_list");
		params.addQueryStringParameter("start_page", start_page);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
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
							// Status values other than 0 and 1 end without any listener call.
							JSONObject object = new JSONObject(info.result);
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.new_listfail(object
											.getString("msg"));
								}
								break;
							case 1:
								// the first page replaces the list, later pages append
								if (start_page.equals("0")) {
									data.clear();
								}

								// "list" is read after the clear, so a page "0" reply without it
								// empties data before error() runs.
								JSONArray listarray = object.getJSONArray("list");
								Type datatype = new TypeToken<LinkedList<NewsBean>>() {
								}.getType();
								Gson gson = new Gson();
								// TypeToken keeps the NewsBean element type for Gson; without it
								// the elements would not be built as NewsBean objects.
								LinkedList<NewsBean> uers = gson.fromJson(
										listarray.toString(), datatype);
								for (int i = 0; i < uers.size(); i++) {
									data.add(uers.get(i));
								}
								if (listener != null) {
									// msg is read only after the items are added. If it is
									// missing, the items stay in data, but error() runs instead of
									// success.
									listener.new_listsuccess(object
											.getString("msg"));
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
