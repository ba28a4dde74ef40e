/*
 * Pages through the current shop's evaluations and collects every page received so far in one list
 * owned by the instance. getPingjia posts action my_evainfo_list with the user ID and start_page.
 * On status 1 the list is cleared when page is "0", the new ShopPingjiaBean items are appended,
 * and the whole list goes to pingjiaSuccess along with good_er. Status 0 passes msg to
 * pingjiaFailed, and a network or JSON failure calls error(). A fresh listing needs page "0"
 * first, with later pages sent through the same instance.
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
import com.peltabex.remote.bean.ShopPingjiaBean;
import com.peltabex.remote.dao.ShopPingjiaDao;
import com.peltabex.remote.dao.ShopPingjiaListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现店铺评价接口
 * 
 */
public class ShopPingjiaImpl implements ShopPingjiaDao {

	/**
	 * The listener is handed this same list object each time, so its contents change under the
	 * caller whenever a later page arrives.
	 */
	private ArrayList<ShopPingjiaBean> arrayList = new ArrayList<ShopPingjiaBean>();

	@Override
	public void getPingjia(Context context, final String page,
			final ShopPingjiaListener listener) {
		// page is compared as a string, so only the exact text "0" resets the list.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "my_evainfo_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("start_page", page);
		utils.send(HttpRequest.HttpMethod.POST, "https://api.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject object = new JSONObject(result.result);
							int status = object.getInt("status");
							switch (status) {
							case 0:
								if (listener != null) {
									listener.pingjiaFailed(object
											.getString("msg"));
								}
								break;
							case 1:
								// 清除list集合
								if (page.equals("0")) {
									arrayList.clear();
								}
								// The list has already been cleared for page 0 at this point. A
								// reply without a list array leaves it empty and calls error().
								JSONArray array = object.getJSONArray("list");
								Type type = new TypeToken<LinkedList<ShopPingjiaBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<ShopPingjiaBean> beans = gson
										.fromJson(array.toString(), type);
								// Items go after earlier pages: page 0 with 10 items and then page
								// 1 with 10 items leaves 20 in the list.
								for (int i = 0; i < beans.size(); i++) {
									arrayList.add(beans.get(i));
								}
								if (listener != null) {
									// If good_er is missing, the items have already been appended
									// but the listener gets error() instead of pingjiaSuccess.
									listener.pingjiaSuccess(arrayList, object.getString("good_er"));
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
