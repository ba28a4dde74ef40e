/*
 * Fetches one page of coupon records from the shop API by GET and keeps every loaded page in a
 * single list that grows across calls. The caller sets key_name and sic_lma through the setters
 * before calling getList, because both are read when the request is built. The reply's status
 * field decides the outcome. A status of 0 hands the server's msg to listFailed, and a status of 1
 * parses the list array with Gson, appends it and hands the whole list to listSuccess. Transport
 * or JSON errors go to error.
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
import com.peltabex.remote.card.bean.ApplyCardBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCardListImpl implements ApplyCardListDao {

	private String sic_lma;
	private String key_name;

	/**
	 * Holds the results of every page loaded so far. listSuccess and getArrayList both hand out
	 * this same object, not a copy.
	 */
	private ArrayList<ApplyCardBean> arrayList = new ArrayList<ApplyCardBean>();

	@Override
	public void getList(final String page,
			final ApplyCardListListener listener) {
		HttpUtils utils = new HttpUtils();
		// A cache expiry of 0 stops xUtils from answering the GET from its HTTP cache, so each
		// page is read fresh from the server.
		utils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_all_shop_coupon_list");

		params.addQueryStringParameter("key_name", key_name);
		params.addQueryStringParameter("sic_lma", sic_lma);
		params.addQueryStringParameter("start_page", page);

		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject json = new JSONObject(result.result);

							// A status other than 0 or 1 matches no case, and then no listener
							// method is called.
							switch (json.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.listFailed(json.getString("msg"));
								}
								break;

							case 1:
								// the first page starts a fresh list
								if (page.equals("0")) {
									arrayList.clear();
								}
								JSONArray _jArray = json.getJSONArray("list");
								Gson _gson = new Gson();
								Type _type = new TypeToken<LinkedList<ApplyCardBean>>() {
								}.getType();
								LinkedList<ApplyCardBean> _list = _gson
										.fromJson(_jArray.toString(), _type);
								// For example, page "0" with 10 items followed by page "1" with 10
								// items leaves 20 entries. Loading "0" again drops the list back
								// to that page's 10.
								for (int i = 0; i < _list.size(); i++) {
									arrayList.add(_list.get(i));
								}
								if (listener != null) {
									listener.listSuccess(arrayList);
								}
								
								break;
							}
						} catch (JSONException e) {
							// A body that is not JSON, or one missing status, msg or list, ends
							// here and is reported to the listener as an error.
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}
				});
	}

	public ArrayList<ApplyCardBean> getArrayList() {
		return arrayList;
	}

	/**
	 * Later pages other than "0" append to whichever list was set here.
	 */
	public void setArrayList(ArrayList<ApplyCardBean> arrayList) {
		this.arrayList = arrayList;
	}

	public String getKey_name() {
		return key_name;
	}

	public void setKey_name(String key_name) {
		this.key_name = key_name;
	}

	public String getSic_lma() {
		return sic_lma;
	}

	public void setSic_lma(String sic_lma) {
		this.sic_lma = sic_lma;
	}
}
