/*
 * Fetches the current user's real-name verification record and keeps it in this object instead of
 * passing it to the listener. On status 1 the name, the id card number and both image fields are
 * copied into fields, and then personSuccess is called with the server msg. The getters therefore
 * return the new values from inside that callback onward, and before any successful reply they
 * return null. Status 0, transport errors and bad JSON go to personFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.GetPersonNameDao;
import com.peltabex.remote.dao.GetPersonNameListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 实名认证的类
 */
public class GetPersonNameImpl implements GetPersonNameDao {
	/**
	 * Written only by the status-1 branch of getData and read through the getters below.
	 */
	private String name;// 姓名
	private String id_card; // 身份证
	private String img_front; // 正面
	private String img_verso; // 反面

	@Override
	public void getData(Context context, final GetPersonNameListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "get_dk_autonym");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.personFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.personFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								// The four reads run in order, so if a later key is missing, the
								// earlier fields are already overwritten when the catch reports
								// personFailed with the retry message.
								name = jsonObject.getString("name");
								id_card = jsonObject.getString("id_card");
								img_front = jsonObject.getString("img_front");
								img_verso = jsonObject.getString("img_verso");
								if (listener != null) {
									listener.personSuccess(jsonObject
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.personFailed("请求超时，请重试");
							}
						}
					}
				});
	}

	public String getName() {
		return name;
	}

	public String getId_card() {
		return id_card;
	}

	public String getImg_front() {
		return img_front;
	}

	public String getImg_verso() {
		return img_verso;
	}

}
