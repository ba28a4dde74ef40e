/*
 * Sends a shop_tovip request from values the caller stores through the setters and reports the
 * result to a ShopPayListener, which is the same listener type ShopPayImpl uses. upMoney reads the
 * eight String fields when it is called and posts them with action shop_tovip and the user ID from
 * Config. The password goes in the body and the rest go in the query string. On the callback,
 * status 0 passes msg to payFailed, status 1 passes msg to paySuccess, and a network or parse
 * failure passes a fixed retry message to payFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShopPayDao;
import com.peltabex.remote.dao.ShopPayListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ShopPayDao, so code holding that interface can call upMoney on this class or on
 * ShopPayImpl and get the same listener callbacks.
 */
public class ShopToVipImpl implements ShopPayDao {

	/**
	 * Each field is sent under a query key spelled as the field name; unlike ShopPayImpl there is
	 * no chamoeny value.
	 */
	private String pay_id;
	private String month;
	private String totalmoeny;
	private String pay_type, type;
	/**
	 * password is sent in the request body, while orderid and key_id go in the query string.
	 */
	private String password, orderid, key_id;



	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	

	public String getTotalmoeny() {
		return totalmoeny;
	}

	public void setTotalmoeny(String totalmoeny) {
		this.totalmoeny = totalmoeny;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	/**
	 * Reads the fields as they stand now; values set after this call are not part of the request.
	 */
	@Override
	public void upMoney(Context context, final ShopPayListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shop_tovip");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("month", month);
		params.addQueryStringParameter("totalmoeny", totalmoeny);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("type", type);
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		utils.send(HttpRequest.HttpMethod.POST, "https://api.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A null listener is skipped, so the result of a request sent without one
						// is dropped.
						if (listener != null) {
							listener.payFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						try {
							JSONObject object = new JSONObject(response.result);
							int status = object.getInt("status");
							switch (status) {
							case 0:
								if (listener != null) {
									listener.payFailed(object
											.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.paySuccess(object
											.getString("msg"));
								}
								break;

							// A status other than 0 or 1 reaches neither listener method, so the
							// caller hears nothing.
							default:
								break;
							}
						} catch (JSONException e) {
							// A reply that is not JSON, or that has no status or msg, is reported
							// the same way as a network failure.
							e.printStackTrace();
							if (listener != null) {
								listener.payFailed("请求超时，请重试");
							}
						}
					}
				});
	}

}
