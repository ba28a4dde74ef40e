/*
 * Reports a successful promotion payment to the shop API with the action tuiguang_paysuccess. The
 * caller sets the payment fields through the setters and then calls tui, which reads them at that
 * moment, adds the user id from Config and sends one asynchronous POST. The reply's status picks
 * paySuccess for 1 or payFailed for 0, each given the server's msg. Besides the shared payment
 * values, this class sends stb_types and stutas.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.TuiGuangPaySuccessDao;
import com.peltabex.remote.dao.TuiGuangPaySuccessListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiGuangPaySuccessImpl implements TuiGuangPaySuccessDao{
	/**
	 * Each field is sent under a request key of the same name; a field not set before tui is
	 * passed on as null.
	 */
	private String type;
	private String orderid;
	private String key_id;
	private String pay_id;
	private String moeny;
	private String password;
	private String pay_type;
	private String msi_bh;
	private String sdays;
	private String stb_types;
	private String stutas;
	private String tuiguang_ids;

	@Override
	public void tui(Context context, final TuiGuangPaySuccessListener listener) {
		// A fresh HttpUtils is made per call; tui returns as soon as the request is sent off,
		// before the listener hears anything.
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "tuiguang_paysuccess");
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("orderid", orderid);
		// The user id comes from Config through the context passed to tui, not from a field.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("key_id", key_id);
		params.addQueryStringParameter("pay_id", pay_id);
		params.addQueryStringParameter("moeny", moeny);
		// password travels in the request body; every other value, including moeny, goes in the
		// URL query string.
		params.addBodyParameter("password", password);
		params.addQueryStringParameter("pay_type", pay_type);
		params.addQueryStringParameter("msi_bh", msi_bh);
		params.addQueryStringParameter("sdays", sdays);
		params.addQueryStringParameter("stb_types", stb_types);
		params.addQueryStringParameter("stutas", stutas);
		params.addQueryStringParameter("tuiguang_ids", tuiguang_ids);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Every transport failure maps to the same fixed message; the exception and the
				// library's error text are dropped.
				if(listener!=null){
					listener.payFailed("请求超时，请重试");
				}
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject ob=new JSONObject(arg0.result);
					// The reply must be JSON with an int status. Both 0 and 1 need a msg string,
					// and any other status calls no listener method.
					switch (ob.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.payFailed(ob.getString("msg"));
						}
						break;
					case 1:
						if(listener!=null){
							listener.paySuccess(ob.getString("msg"));
						}
						break;

					default:
						break;
					}
				} catch (JSONException e) {
					// Bad JSON, or a missing status or msg, is reported with the same message as a
					// network failure, so the listener cannot tell the two apart.
					e.printStackTrace();
					if(listener!=null){
						listener.payFailed("请求超时，请重试");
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

	/**
	 * Takes effect only if called before tui; nothing here clears the value afterwards.
	 */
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

	public String getSdays() {
		return sdays;
	}

	public void setSdays(String sdays) {
		this.sdays = sdays;
	}

	public String getStb_types() {
		return stb_types;
	}

	public void setStb_types(String stb_types) {
		this.stb_types = stb_types;
	}

	public String getStutas() {
		return stutas;
	}

	public void setStutas(String stutas) {
		this.stutas = stutas;
	}

	public String getTuiguang_ids() {
		return tuiguang_ids;
	}

	public void setTuiguang_ids(String tuiguang_ids) {
		this.tuiguang_ids = tuiguang_ids;
	}

}
