/*
 * Loads bank records of a given type for the current user into a list held by the instance.
 * Callers read that list through getArrayList once bank_listsuccess fires, because the listener
 * itself gets only the server's msg. Status 0 calls bank_listfail with msg. A network failure or a
 * JSON error calls error() with no message. The same list object is reused on every call and
 * refilled in place.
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
import com.peltabex.remote.bean.bank;
import com.peltabex.remote.dao.Bank_listDao;
import com.peltabex.remote.dao.Bank_listListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bank_listImpl implements Bank_listDao {
	/**
	 * The callback writes to this list and getArrayList exposes it. A caller holding the reference
	 * sees its contents change when a later reply arrives.
	 */
	private ArrayList<bank> arrayList = new ArrayList<bank>();

	/**
	 * Returns the live list rather than a copy. Its contents are current only after
	 * bank_listsuccess.
	 */
	public ArrayList<bank> getArrayList() {
		return arrayList;
	}

	@Override
	public void Bank_list(Context cntext, String type,
			final Bank_listListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "bank_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(cntext));
		params.addQueryStringParameter("type", type);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jsonObject = new JSONObject(arg0.result);
							int status = jsonObject.getInt("status");
							switch (status) {
							case 0:
								if (listener != null) {
									listener.bank_listfail(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								// The list is cleared only on status 1, so a status-0 reply or a
								// network failure leaves the previous results in place.
								arrayList.clear();
								JSONArray jsonArray = jsonObject
										.getJSONArray("list");
								Type listType = new TypeToken<LinkedList<bank>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<bank> users = gson.fromJson(
										jsonArray.toString(), listType);
								for (int i = 0; i < users.size(); i++) {
									// The list is filled before the listener is called, so
									// getArrayList already holds the new entries inside
									// bank_listsuccess.
									arrayList.add(users.get(i));
								}
								if (listener != null) {
									listener.bank_listsuccess(jsonObject
											.getString("msg"));
								}
								break;

							}
						} catch (JSONException e) {
							e.printStackTrace();
							// If the list key is missing after the clear above, the list stays
							// empty and error() runs instead of bank_listfail.
							if (listener != null) {
								listener.error();
							}
						}
					}
				});
	}
}
