/*
 * Looks up one detail record by sic_bh with a GET carrying action youhui_apply_detail, then routes
 * the outcome. Status 0 goes to detailFailed with the server msg, and status 1 to detailSuccess
 * with a Gson-built ApplyCardDetailBean. Network failures and JSONException both go to error().
 * The class holds no state between calls.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.ApplyCardDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCardDetailImpl implements ApplyCardDetailDao {

	@Override
	public void getDetail(String sic_bh, final ApplyCardDetailListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_apply_detail");
		params.addQueryStringParameter("sic_bh", sic_bh);
		utils.send(HttpRequest.HttpMethod.GET,
				"https://app.coupon-shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> res) {
						try {
							JSONObject object = new JSONObject(res.result);
							// Any status other than 0 or 1 produces no callback.
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.detailFailed(object
											.getString("msg"));
								}
								break;
							case 1:
								Gson gson = new Gson();
								// The whole top-level object is mapped, status and msg included.
								// Bean fields are filled from top-level keys of the same name, and
								// keys without a matching field are skipped.
								ApplyCardDetailBean bean = gson.fromJson(
										object.toString(),
										ApplyCardDetailBean.class);
								if (listener != null) {
									listener.detailSuccess(bean);
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}
					}
				});
	}

}
