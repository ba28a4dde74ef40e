/*
 * Fetches one rating detail record from the shop API and caches its three integer scores and its
 * text on this object, so callers read them through the getters after the listener reports
 * success. A POST carries action, id, type and the current user's id as query parameters. The
 * asynchronous callback checks the JSON status and calls showFailed, showSuccess or error.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShowPingjiaListener;
import com.peltabex.remote.dao.grAjax_detail_pingjiaDao;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_pingjia_detailImpl implements grAjax_detail_pingjiaDao {

	/**
	 * These stay 0, or null for the text, until a status-1 response arrives, and each later
	 * success overwrites them.
	 */
	private int fwxl;
	private int fwtd;
	private int fwzl;
	private String tei_ms;
	@Override
	public void show(String action,Context context, String id, String type,
			final ShowPingjiaListener listener) {
		
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object=new JSONObject(arg0.result);
					// A status other than 0 or 1 matches no case, so no listener method is called.
					switch (object.getInt("status")) {
					case 0:
						if (listener!=null) {
							listener.showFailed(object.getString("msg"));
						}
						break;

					case 1:
						// All four values are read into locals before any field is assigned. A
						// missing key therefore throws JSONException, leaves the previously cached
						// values untouched and reports error.
						int xl = object.getInt("fwxl");
						int td = object.getInt("fwtd");
						int zl = object.getInt("fwzl");
						String ms = object.getString("tei_ms");
						fwxl = xl;
						fwtd = td;
						fwzl = zl;
						tei_ms = ms;
						if (listener!=null) {
							listener.showSuccess();
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.error();
					}
				}
			}
		});
	}
	public int getFwxl() {
		return fwxl;
	}
	public void setFwxl(int fwxl) {
		this.fwxl = fwxl;
	}
	public int getFwtd() {
		return fwtd;
	}
	public void setFwtd(int fwtd) {
		this.fwtd = fwtd;
	}
	public int getFwzl() {
		return fwzl;
	}
	public void setFwzl(int fwzl) {
		this.fwzl = fwzl;
	}
	public String getTei_ms() {
		return tei_ms;
	}
	public void setTei_ms(String tei_ms) {
		this.tei_ms = tei_ms;
	}
	
	
	
}
