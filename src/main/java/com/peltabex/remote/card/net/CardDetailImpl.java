/*
 * Fetches the detail of one coupon, identified by the sic_bh argument, with a GET that bypasses
 * the xUtils cache. The object keeps no state between calls. On status 1, Gson maps the entire
 * reply object onto CardDetailBean, not a nested field, so the bean's fields match top-level keys
 * of the reply. Status 0 reports msg through detailFailed, and network or parse errors call error.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.CardDetailBean;
import com.peltabex.remote.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailImpl implements CardDetailDao {

	@Override
	public void getDetail(String sic_bh, final CardDetailListener listener) {
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_shop_coupon_detail");
		params.addQueryStringParameter("sic_bh", sic_bh);
		utils.send(HttpRequest.HttpMethod.GET, "https://app.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				try {
					JSONObject json = new JSONObject(result.result);
					// The full reply is logged before its status is read, so failure replies are
					// logged too.
					LogUtils.Log(json.toString());
					// A status other than 0 or 1 matches no case and calls no listener method.
					switch (json.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.detailFailed(json.getString("msg"));
						}
						break;

					case 1:
						Gson gson = new Gson();
						// Gson ignores keys in the reply that have no matching field in
						// CardDetailBean.
						CardDetailBean bean = gson.fromJson(json.toString(), CardDetailBean.class);
						if (listener != null) {
							listener.detailSuccess(bean);
						}
						break;
					}
				} catch (JSONException e) {
					// Parse errors are printed and reported to the listener as an error.
					e.printStackTrace();
					if (listener != null) {
						listener.error();
					}
				}
				
			}
		});
		
	}

}
