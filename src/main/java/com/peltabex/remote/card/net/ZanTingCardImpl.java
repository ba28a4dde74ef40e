/*
 * Pauses one coupon by its number. zanTing() sends a GET with action youhui_zanting and sic_bh,
 * and the callback turns the JSON reply into one zantingSuccess or zantingFailed call on the
 * listener. Each call uses its own client, and the class holds no state between calls.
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
public class ZanTingCardImpl implements ZanTingCardDao {

	/**
	 * sic_bh: 优惠券编号
	 */

	@Override
	public void zanTing(String sic_bh, final ZanTingCardListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_zanting");
		params.addQueryStringParameter("sic_bh", sic_bh);
		// Unlike the add and update requests, this one uses GET; the two parameters go in the
		// query string either way.
		utils.send(HttpRequest.HttpMethod.GET, "https://app.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						if (listener != null) {
							// Every transport failure gives the same fixed retry text rather than
							// the library's own message.
							listener.zantingFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject o = new JSONObject(arg0.result);
							// Status values other than 0 and 1 produce no listener call.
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
