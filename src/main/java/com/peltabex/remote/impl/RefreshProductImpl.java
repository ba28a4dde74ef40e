/*
 * Reports a finished promotion payment to the shop API as one asynchronous POST with action
 * tuiguang_paysuccess. Callers first fill the request fields through the setters, then call
 * RefreshProduct, which reads them at that moment together with the user ID from Config. The
 * status field of the reply picks the callback: 0 sends the server msg to onRpFailed and 1 sends
 * it to onRpSuccess. A transport error or a reply that cannot be parsed sends a fixed retry
 * message to onRpFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.RefreshProductDao;
import com.peltabex.remote.dao.RefreshProductListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshProductImpl implements RefreshProductDao{
	
	/**
	 * Request fields that RefreshProduct copies into each request; they stay set between calls, so
	 * one instance resends the last values it was given.
	 */
	private String type;
	private String orderid;
	private String key_id;
	private String pay_id;
	private String moeny;
	private String password;
	private String pay_type;
	private String msi_bh;
	private String sarea;
	private String mpt_bhs;
	private String tuiguang_ids;

	/**
	 * Builds the parameters on the calling thread before sending, so a setter called after this
	 * returns does not change a request already on its way.
	 */
	@Override
	public void RefreshProduct(Context context, final RefreshProductListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "tuiguang_paysuccess");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("key_id", key_id);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("moeny", moeny);
		// Only password is added as a body parameter; every other value, including the user ID,
		// goes in the query string.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("msi_bh", msi_bh);
		params.addQueryStringParameter("sarea", sarea);
		params.addQueryStringParameter("mpt_bhs", mpt_bhs);
		params.addQueryStringParameter("tuiguang_ids", tuiguang_ids);
		// Returns at once; the outcome reaches the listener only through one of the two callbacks
		// below.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Every callback checks for a null listener, so passing null makes the request
				// fire and forget.
				if (listener != null) {
					listener.onRpFailed("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					// Only statuses 0 and 1 reach the listener; any other value, such as 2, ends
					// with no callback at all.
					switch (status) {
					case 0:
						if (listener != null) {
							listener.onRpFailed(json.getString("msg"));
						}
						break;
					case 1:
						if (listener != null) {
							listener.onRpSuccess(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					// A body that is not JSON, or that lacks status or msg, lands here and is
					// reported with the same text as a network failure.
					e.printStackTrace();
					if (listener != null) {
						listener.onRpFailed("请求超时，请重试");
					}
				}
			}
		});
	}
	

	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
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


	public String getMoeny() {
		return moeny;
	}


	public void setMoeny(String moeny) {
		this.moeny = moeny;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getPay_type() {
		return pay_type;
	}


	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}


	public String getMsi_bh() {
		return msi_bh;
	}


	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}


	public String getSarea() {
		return sarea;
	}


	public void setSarea(String sarea) {
		this.sarea = sarea;
	}


	public String getMpt_bhs() {
		return mpt_bhs;
	}


	public void setMpt_bhs(String mpt_bhs) {
		this.mpt_bhs = mpt_bhs;
	}


	public String getTuiguang_ids() {
		return tuiguang_ids;
	}


	public void setTuiguang_ids(String tuiguang_ids) {
		this.tuiguang_ids = tuiguang_ids;
	}
}
