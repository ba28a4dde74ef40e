/*
 * Asks the shop API for a temporary payment's key_id and order id, for the order number and title
 * given. getSign sends one asynchronous POST and returns at once. The listener later gets
 * getSuccess with both values when the reply's status is 1, and error() in every other case.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.TempPayDao;
import com.peltabex.remote.dao.TempPayListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取临时支付的Key_id和订单号
 * 
 *
 */
public class TempPayImpl implements TempPayDao{

	@Override
	public void getSign(String ordtitle, String orderbh,
			final TempPayListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "temp_pay");
		params.addQueryStringParameter("ordtitle", ordtitle);
		// come is always sent as the fixed value android, whatever the caller passes.
		params.addQueryStringParameter("come", "android");
		params.addQueryStringParameter("orderbh", orderbh);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Network failures and bad replies both call error(), which carries no message, so
				// the listener cannot tell them apart.
				if(listener!=null){
					listener.error();
				}
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject obj=new JSONObject(arg0.result);
					// Only status 1 counts as success; 0, any other value, or a reply missing
					// key_id or orderid (which throws below) all end in error().
					switch (obj.getInt("status")) {
					case 1:
						if(listener!=null){
							listener.getSuccess(obj.getString("key_id"),obj.getString("orderid"));
						}
						break;

					default:
						if(listener!=null){
							listener.error();
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.error();
					}
				}
				
			}
		});
	}

}
