/*
 * Fetches one page of a coupon list by POSTing action, start_page and sic_bh. It parses the
 * returned list array with Gson and appends it to a list kept by the instance. Page "0" empties
 * that list first, so repeated calls build one growing list. OnSuccess and getList both expose
 * that list as the same object.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.ActionShopBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyActionImpl implements ApplyActionDao {

	private String sic_bh;
	/**
	 * Shared across calls and handed out by reference, so a caller that keeps it sees later pages
	 * appended.
	 */
	private ArrayList<ActionShopBean> list = new ArrayList<ActionShopBean>();

	public ArrayList<ActionShopBean> getList() {
		return list;
	}

	@Override
	public void getdata(final String page, final ApplyActionListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action",
				"youhui_shop_ling_coupon_list");
		params.addQueryStringParameter("start_page", page);
		params.addQueryStringParameter("sic_bh", sic_bh);
		utils.send(HttpRequest.HttpMethod.POST,
				"https://app.coupon-shop.example/api/ShopApp.ashx?",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.Error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							// Only statuses 0 and 1 reach the listener. A JSONException is
							// printed and reported through Error().
							switch (object.getInt("status")) {
							// Status 0 leaves the accumulated list unchanged.
							case 0:
								if (listener != null) {
									listener.OnFail(object.getString("msg"));
								}
								break;
							case 1:
								// page must be non-null here, and only the exact text "0" resets.
								// Loading "0" with 10 items and then "1" with 10 gives size 20;
								// loading "0" again drops back to its 10. Responses are applied in
								// the order they arrive.
								if (page.equals("0")) {
									list.clear();
								}
								JSONArray array = object.getJSONArray("list");
								// TypeToken carries the generic element type Gson needs to build
								// ActionShopBean items rather than untyped maps.
								Type datatype = new TypeToken<LinkedList<ActionShopBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<ActionShopBean> datalist = gson
										.fromJson(array.toString(), datatype);
								for (int i = 0; i < datalist.size(); i++) {
									list.add(datalist.get(i));
								}
								if (listener != null) {
									listener.OnSuccess(list);
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.Error();
							}
						}
					}
				});
	}

	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

}
