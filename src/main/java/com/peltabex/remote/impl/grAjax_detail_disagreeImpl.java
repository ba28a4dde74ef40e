package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.grAjax_detail_disagreeDao;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝退款 (客户需求): refuses the customer's refund of the demand order "id" with a reason
 * (grAjax_detail_disagree), as CustomerRefundImpl does for the appointment orders.
 */
public class grAjax_detail_disagreeImpl implements grAjax_detail_disagreeDao {

	@Override
	public void refuseRefund(Context context, String id, String content, StringListener listener) {
		send("grAjax_detail_disagree", context, id, content, listener);
	}

	/**
	 * Posts the action with mra_bh, id and content. Status 0 and 1 hand on the server's msg, a
	 * transport failure a fixed text.
	 */
	static void send(String action, Context context, String id, String content, final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.onFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							switch (object.getInt("status")) {
							case 0:// 失败
								if (null != listener) {
									listener.onFailed(object.getString("msg"));
								}
								break;
							case 1:// 成功
								if (null != listener) {
									listener.onSuccess(object.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
