/*
 * Sends a shop_diff request for the current user and reports the server's reply to a
 * ShopDiffListener. getDiffMoney puts the action, the user ID from Config, zongmoney and type in
 * the query string and the password in the body, then posts it. The xUtils callback runs later:
 * status 0 passes msg to diffFailed, status 1 passes chamoney and msg to diffSuccess, and a
 * network error or unreadable reply passes a fixed retry message to diffFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShopDiffDao;
import com.peltabex.remote.dao.ShopDiffListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现接口差
 * 
 */
public class ShopDiffImpl implements ShopDiffDao {

	@Override
	public void getDiffMoney(Context context, String zongmoney, String type,
			String password, final ShopDiffListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shop_diff");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("zongmoney", zongmoney);
		params.addQueryStringParameter("type", type);
		// The password is the only value sent in the request body; every other value goes in the
		// query string.
		params.addBodyParameter("password", password);
		utils.send(HttpRequest.HttpMethod.POST, "https://api.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// Each callback checks for a null listener, so the request can be sent
						// with no listener and its result is dropped.
						if (listener != null) {
							listener.diffFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						try {
							JSONObject object=new JSONObject(response.result);
							int status=object.getInt("status");
							switch (status) {
							case 0:
								if (listener!=null) {
									listener.diffFailed(object.getString("msg"));
								}
								break;
							case 1:
								if (listener!=null) {
									listener.diffSuccess(object.getString("chamoney"), object.getString("msg"));
								}
								break;

							// A status other than 0 or 1 calls neither listener method, so the
							// caller receives no reply at all.
							default:
								break;
							}
						} catch (JSONException e) {
							// A body that is not JSON, or that lacks status, msg or chamoney, ends
							// here and is reported to diffFailed.
							e.printStackTrace();
							if (listener != null) {
								listener.diffFailed("请求超时，请重试");
							}
						}
					}

				});
	}

}
