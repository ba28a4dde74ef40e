/*
 * Fetches shop level details for the current user and hands them to a ShopLevelListener. getData
 * posts the caller's action string with the user ID from Config. The asynchronous callback picks
 * the listener method by status: 0 passes msg to levFailed, and 1 passes type, typename, endtime,
 * acct and img to levSuccess. A network failure and a reply that cannot be parsed both call
 * error(), which carries no message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShopLevelDao;
import com.peltabex.remote.dao.ShopLevelListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现店铺等级的请求接口
 * 
 */
public class ShopLevelImpl implements ShopLevelDao {

	@Override
	public void getData(String action, Context context,
			final ShopLevelListener levListener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The action comes from the caller, so any action whose reply has this status, msg and
		// level field layout can be parsed here.
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://api.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (levListener != null) {
							levListener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						try {
							JSONObject object=new JSONObject(response.result);
							int state=object.getInt("status");
							// Status 1 needs type as an int and typename, endtime, acct and img as
							// strings. If one is missing, the JSONException goes to error().
							switch (state) {
							case 0:
								if (levListener!=null) {
									levListener.levFailed(object.getString("msg"));
								}
								break;
							case 1:
								if(levListener!=null){
									levListener.levSuccess(object.getInt("type"), object.getString("typename"), object.getString("endtime"), object.getString("acct"), object.getString("img"));
								}
								break;
							// Any other status reaches no listener method.
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (levListener != null) {
								levListener.error();
							}
						}
					}
				});
	}

}
