/*
 * Loads the current shop's level as a ShopLevelNewBean and delivers it to a ShopLevelNewListener.
 * getLevel sends a GET with action get_shop_lev and the user ID from Config. Status 0 passes msg
 * to levelFailed, status 1 passes the mapped bean to levelSuccess, and a network failure or JSON
 * error calls error().
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.ShopLevelNewBean;
import com.peltabex.remote.dao.ShopLevelNewDao;
import com.peltabex.remote.dao.ShopLevelNewListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现接口功能
 * 
 */
public class ShopLevelNewImpl implements ShopLevelNewDao {

	@Override
	public void getLevel(Context context, final ShopLevelNewListener levelListener) {
		HttpUtils utils=new HttpUtils();
		// An expiry of 0 keeps xUtils from answering this GET from its HTTP cache, so each call
		// asks the server for the current level.
		utils.configCurrentHttpCacheExpiry(0);
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "get_shop_lev");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.GET, "https://api.shop.example/api/ShopApp.ashx?",params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (levelListener!=null) {
					levelListener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				try {
					JSONObject object=new JSONObject(response.result);
					int status=object.getInt("status");
					switch (status) {
					case 0:
						if (levelListener!=null) {
							levelListener.levelFailed(object.getString("msg"));
						}
						break;
					case 1:
						Gson gson=new Gson();
						// Gson maps the whole reply object, status and msg included, onto the
						// bean. A Gson mapping error is not a JSONException, so the catch below
						// does not handle it.
						ShopLevelNewBean bean=gson.fromJson(object.toString(), ShopLevelNewBean.class);
						if (levelListener!=null) {
							levelListener.levelSuccess(bean);
						}
						break;
					// Statuses other than 0 and 1 call no listener method.
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (levelListener!=null) {
						levelListener.error();
					}
				}
			}
		});
		
	}

}
