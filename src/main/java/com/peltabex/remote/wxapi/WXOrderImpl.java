/*
 * Requests a payment order over HTTP and turns the JSON reply into a listener callback. Each entry
 * of the parameter map becomes a query-string parameter of a POST. The reply's status field picks
 * the path: 1 maps the whole object into an OrderBean for success, and 0 forwards the msg field to
 * failed.
 */
package com.peltabex.remote.wxapi;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WXOrderImpl implements WXOrderDao {

	@Override
	public void getOrder(HashMap<String, String> hashmap, final WXOrderListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// A null or empty map still sends the request, just with no parameters.
		if (hashmap != null && hashmap.size() > 0) {
			Set<Map.Entry<String, String>> set = hashmap.entrySet();
			for (Map.Entry<String, String> entry : set) {
				params.addQueryStringParameter(entry.getKey(), entry.getValue());
			}
		}
		LogUtils.LogURL("微信支付", params.getQueryStringParams().toString());
		utils.send(HttpRequest.HttpMethod.POST, "https://app.pay-host.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Every transport error reaches the listener as the same fixed retry message,
				// whatever its cause.
				if (listener != null) {
					listener.failed("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject object;
				try {
					object = new JSONObject(arg0.result);

					LogUtils.Log(arg0.result);

					// Status values other than 0 and 1 call neither callback. A reply that is not
					// valid JSON, or lacks status or msg, is only printed, so the listener hears
					// nothing in those cases.
					switch (object.getInt("status")) {
					case 1:
						Gson gson = new Gson();
						// Gson reads the full reply object, so OrderBean fields are filled from
						// the reply's top-level keys.
						OrderBean bean = gson.fromJson(object.toString(), OrderBean.class);
						if (listener != null) {
							listener.success(bean);
						}
						break;

					case 0:
						if (listener != null) {
							listener.failed(object.getString("msg"));
						}

						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
