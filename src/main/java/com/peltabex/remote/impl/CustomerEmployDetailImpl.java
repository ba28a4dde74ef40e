/*
 * Loads one record's detail by id for the current user with the rcAjax_detail action, and hands it
 * to a CustomerEmployDetailListener as a CustomerEmployDetailBean. The reply's status routes the
 * flow: 0 passes msg to detailFailed, and 1 maps the whole reply with Gson and calls
 * detailSuccess. A failed request calls the argument-less error instead. So does a reply whose
 * status or msg cannot be read as JSON.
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
import com.peltabex.remote.bean.CustomerEmployDetailBean;
import com.peltabex.remote.dao.CustomerEmployDetailDao;
import com.peltabex.remote.dao.CustomerEmployDetailListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerEmployDetailImpl implements CustomerEmployDetailDao {

	@Override
	public void getDetail(Context mContext, String id,
			final CustomerEmployDetailListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "rcAjax_detail");
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("id", id);
		// Parameters are added as query-string values even though the method is POST.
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
							switch (object.getInt("status")) {
							case 0:// 失败
								if (null != listener) {
									listener.detailFailed(object
											.getString("msg"));
								}
								break;
							case 1:// 成功
								Gson gson = new Gson();
								// Mapping the full reply means the bean sees status and msg
								// alongside the record's own keys. A new Gson is built on each
								// successful reply.
								CustomerEmployDetailBean bean = gson.fromJson(
										object.toString(),
										CustomerEmployDetailBean.class);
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
