/*
 * Each call sends one POST to the ShopApp handler with action, mra_bh and id as query parameters,
 * and reports back to the listener from the xUtils callback. The reply is first parsed as a
 * JSONObject to read status; on success, Gson maps the whole object into
 * CustomerdemandOrderBeandetail. Every listener call is guarded by a null check, so passing no
 * listener simply drops the result.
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
import com.peltabex.remote.bean.CustomerdemandOrderBeandetail;
import com.peltabex.remote.dao.grAjax_detailDao;
import com.peltabex.remote.dao.grAjax_detailListenr;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户需求详情: loads the demand order "id" of this merchant (grAjax_detail), as CustomerDetailImpl
 * does for the appointment orders. Status 1 hands on the whole reply as the bean, status 0 its
 * msg, a transport failure error().
 */
public class grAjax_detailImpl implements grAjax_detailDao {

	@Override
	public void grAjax_detail(Context mContext, String id, final grAjax_detailListenr listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "grAjax_detail");
		// mra_bh comes from Config.getUserID for the given context, so the request is made for
		// whichever user that call returns.
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("id", id);
		// The parameters go on the query string even though the method is POST.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							// getInt throws JSONException when status is missing or not numeric;
							// that lands in the catch block, which calls error(). Any status other
							// than 0 or 1 falls to default, and no listener method runs.
							switch (object.getInt("status")) {
							case 0:// 失败
								if (null != listener) {
									listener.detailFailed(object.getString("msg"));
								}
								break;
							case 1:// 成功
								// Gson maps the full reply, including status and msg, rather than
								// a nested object, so the bean's fields must match the top-level
								// keys.
								CustomerdemandOrderBeandetail bean = new Gson().fromJson(object.toString(),
										CustomerdemandOrderBeandetail.class);
								if (null != listener) {
									listener.detailSuccess(bean);
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (null != listener) {
								listener.error();
							}
						}
					}
				});
	}

}
