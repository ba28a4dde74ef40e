/*
 * Fetches the current user's bank cards and hands them to a BankListListener as an ArrayList of
 * BankBean. On status 1, Gson turns the reply's list array into a LinkedList, which is copied into
 * a list created for this call. Status 0 passes msg to bankFailed. A network failure or a JSON
 * error calls bankFailed with a fixed retry message.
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
import com.peltabex.remote.bean.BankBean;
import com.peltabex.remote.dao.BankListDao;
import com.peltabex.remote.dao.BankListListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 得到银行卡列表
 */
public class BankListImpl implements BankListDao {
	@Override
	public void upData(Context context, final BankListListener listener) {
		// This list is created once per call and captured by the callback, so separate upData
		// calls never share results. It is filled only on status 1.
		final ArrayList<BankBean> arrayList = new ArrayList<BankBean>();
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "select_bankYH");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.bankFailed("请求超时，请重试");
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
									listener.bankFailed(jsonObject
											.getString("msg"));
								}
								break;

							case 1:
								JSONArray jsonArray = jsonObject
										.getJSONArray("list");
								Gson gson = new Gson();
								// The anonymous TypeToken subclass keeps the generic element type
								// at runtime. Gson needs that type to build BankBean objects
								// instead of untyped maps.
								Type listType = new TypeToken<LinkedList<BankBean>>() {
								}.getType();
								// An empty list array gives an empty LinkedList, and bankSuccess
								// still runs, with an empty ArrayList.
								LinkedList<BankBean> userBeans = gson.fromJson(
										jsonArray.toString(), listType);
								// The elements are copied into the ArrayList type that bankSuccess
								// takes.
								for (int i = 0; i < userBeans.size(); i++) {
									arrayList.add(userBeans.get(i));
								}

								if (listener != null) {
									listener.bankSuccess(arrayList);
								}
								break;

							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.bankFailed("请求超时，请重试");
							}
						}
					}
				});
	}

}
