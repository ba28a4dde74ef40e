/*
 * Loads a paged list with action rcAjax_list and keeps the accumulated results across calls in the
 * arrayList field. Each successful reply's list array is parsed with Gson and appended. A page
 * value of "0" first empties the list, so callers request page "0" to start over and higher pages
 * to load more. Each listSuccess call receives the same ArrayList instance, which grows as further
 * pages arrive.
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
import com.peltabex.remote.bean.CustomerEmployBean;
import com.peltabex.remote.dao.CustomerEmployDao;
import com.peltabex.remote.dao.CustomerEmployListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerEmployImpl implements CustomerEmployDao {
	/**
	 * Shared by every call on this instance. For example, page "0" returning 10 items leaves 10
	 * entries, and page "1" returning 10 more leaves 20.
	 */
	private ArrayList<CustomerEmployBean> arrayList = new ArrayList<CustomerEmployBean>();

	@Override
	public void getList(Context mContext, final String page,String type,
			final CustomerEmployListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "rcAjax_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("start_page", page);
		params.addQueryStringParameter("type", type);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							switch (object.getInt("status")) {
							case 0:// 失败
								if (null != listener) {
									listener.listFailed(object
											.getString("msg"));
								}
								break;
							case 1:// 成功
								// 第一页时清空已加载的列表
								if(page.equals("0")){
									arrayList.clear();
								}
								JSONArray array = object.getJSONArray("list");
								// The anonymous TypeToken subclass keeps the generic type
								// LinkedList<CustomerEmployBean> that erasure would otherwise
								// lose. This local type is unrelated to the type request
								// parameter.
								Type type = new TypeToken<LinkedList<CustomerEmployBean>>() {}.getType();
								Gson gson = new Gson();
								LinkedList<CustomerEmployBean> linkedList = gson.fromJson(array.toString(), type);
								for(int i = 0 ; i < linkedList.size();i++){
									arrayList.add(linkedList.get(i));
								}
								if (null != listener) {
									listener.listSuccess(arrayList);
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (null != listener) {
								listener.error();
							}
						}
					}
				});
	}

}
