/*
 * Changes a coupon's use state. zanTing() posts action youhui_shiyong with sis_bh and type, and
 * the callback maps the JSON reply's status 0 or 1 to zantingFailed or zantingSuccess on the
 * listener, passing on the server's msg. Like ZanTingCardImpl, it holds no fields, so each call is
 * independent.
 */
package com.peltabex.remote.card.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 暂停优惠券的使用
 * 
 */
public class ZanTingYouhuiImpl implements ZanTingYouhuiDao {

	@Override
	public void zanTing(String sis_bh, String type, final ZanTingYouhuiListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_shiyong");
		params.addQueryStringParameter("sis_bh", sis_bh);
		// type is forwarded unchanged; nothing here checks or restricts its value.
		params.addQueryStringParameter("type", type);

		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						if (listener != null) {
							// A transport failure yields the fixed retry text, the same text the
							// catch below uses for a bad body, so a listener cannot tell the two
							// cases apart.
							listener.zantingFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject o = new JSONObject(arg0.result);
							// Status values other than 0 and 1 produce no listener call; an
							// unparsable body reports a failure.
							switch (o.getInt("status")) {
							case 0:
								// 失败
								if (listener != null) {
									listener.zantingFailed(o.getString("msg"));
								}
								break;
							case 1:
								// 成功
								if (listener != null) {
									listener.zantingSuccess(o.getString("msg"));
								}
								break;

							default:
								break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.zantingFailed("请求超时，请重试");
							}
						}

					}
				});
	}
}
