/*
 * Sends a shop_vip_upgrade request from values the caller stores through the setters and reports
 * the outcome to a ShopVIPUListener. shopvipupgrade reads the nine String fields when it is called
 * and posts them with the user ID from Config. The password goes in the body and the rest go in
 * the query string, under keys spelled as the field names. On the asynchronous callback, status 0
 * passes msg to OnFail, status 1 passes msg to OnSuccess, and a network or parse failure passes a
 * fixed retry message to OnFail.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShopVIPUListener;
import com.peltabex.remote.dao.ShopVipUpgradeDao;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopVipUpgradeImpl implements ShopVipUpgradeDao {
	/**
	 * Sent as msi_bh next to mra_bh, which holds the logged-in user ID taken from Config.
	 */
	private String msi_bh;
	private String pay_id;
	private String month;
	private String totalmoeny;
	/**
	 * typepage is sent under the query key typepage; there is no type key in this request, unlike
	 * ShopPayImpl and ShopToVipImpl.
	 */
	private String pay_type, typepage;
	/**
	 * The password travels in the request body, while orderid and key_id go in the query string.
	 */
	private String password, orderid, key_id;

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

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

	public String getTypepage() {
		return typepage;
	}

	public void setTypepage(String typepage) {
		this.typepage = typepage;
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

	/**
	 * Returns once the request is queued; the listener is only called later from the callback.
	 */
	@Override
	public void shopvipupgrade(Context context, final ShopVIPUListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "shop_vip_upgrade");
		// The user ID is read from Config at call time and is not held in a field.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("msi_bh", msi_bh);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("month", month);
		params.addQueryStringParameter("totalmoeny", totalmoeny);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("typepage", typepage);
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("key_id", key_id);
		utils.send(HttpRequest.HttpMethod.POST, "https://api.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure gives the same fixed message as a parse failure, so
						// the listener cannot tell the two apart.
						if (listener != null) {
							listener.OnFail("请求超时，请重试");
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
									listener.OnFail(object.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.OnSuccess(object.getString("msg"));
								}
								break;

							// A status other than 0 or 1 calls neither OnFail nor OnSuccess.
							default:
								break;
							}
						} catch (JSONException e) {
							// A body that is not JSON, or that has no status or msg, ends here
							// and is passed to OnFail.
							e.printStackTrace();
							if (listener != null) {
								listener.OnFail("请求超时，请重试");
							}
						}

					}
				});
	}

}
