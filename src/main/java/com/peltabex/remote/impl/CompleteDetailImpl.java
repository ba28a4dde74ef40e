/*
 * Fetches one record's sign content by its msi_bh number with a GET request and reports the result
 * to a CompleteDetailListener. The JSON reply's integer status decides the path: 0 passes the
 * server msg to detailFailed, and 1 maps the reply into a CompleteBean for detailSuccess. A
 * network failure or an unreadable reply calls error.
 */
package com.peltabex.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.CompleteBean;
import com.peltabex.remote.dao.CompleteDetailDao;
import com.peltabex.remote.dao.CompleteDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteDetailImpl implements CompleteDetailDao {

	@Override
	public void getDetail(String msi_bh,
			final CompleteDetailListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "get_sign_content");
		params.addQueryStringParameter("msi_bh", msi_bh);
		// Parameters go in the query string of a GET. The listener is called later, after
		// getDetail has already returned.
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://app.shop-service.example/api/ShopApp.ashx?",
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
							// A status other than 0 or 1 falls to default, and no listener method
							// is called, so the caller gets no callback at all.
							switch (object.getInt("status")) {
							case 0:// 失败
								if (null != listener) {
									listener.detailFailed(object
											.getString("msg"));
								}
								break;
							case 1:// 成功

								Gson gson = new Gson();
								// The whole reply object, including status and msg, is given to
								// Gson, so CompleteBean fields are matched against the top-level
								// keys of the reply.
								CompleteBean bean = gson.fromJson(
										object.toString(), CompleteBean.class);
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
