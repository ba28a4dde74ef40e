/*
 * Submits a shop-opening request built from values set beforehand through the setters. Callers
 * fill the fields first, then call upData(). It posts them with the user ID from Config and a
 * fixed msi_zt of "0", and the reply is handled asynchronously. The listener gets the server's msg
 * on status 0 or 1. On any transport failure or unreadable reply it gets a fixed retry message
 * instead.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltabex.remote.dao.MyShopDao;
import com.peltabex.remote.dao.MyShopListener;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.LogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyShopImpl implements MyShopDao {

	/**
	 * Coordinates and address are kept as strings and passed through unchanged; nothing here
	 * validates them.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	/**
	 * 店铺名称
	 */
	private String name;
	private String msi_aut;
	private String icon;
	// 店铺分类
	private String qu_id;
	// 店铺范围
	private String range;
	// 店铺关键字
	private String keyword;
	/**
	 * Most fields are sent under a parameter of the same name; the exception is YQNumber, which
	 * goes out as daili_bh.
	 */
	private String msi_rem;
	/**
	 * 邀请人ID
	 */
	private String YQNumber;

	@Override
	public void upData(Context context, final MyShopListener listener) {
		// A new client is made for each call; upData() returns at once, and the handler below
		// reports the outcome later.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "my_shop");
		params.put("mra_bh", Config.getUserID(context));
		params.put("name", name);
		params.put("msi_aut", msi_aut);
		// msi_zt is always sent as "0", whatever the fields hold.
		params.put("msi_zt", "0");
		params.put("icon", icon);
		params.put("qu_id", qu_id);
		params.put("range", range);
		params.put("keyword", keyword);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("dizhi", dizhi);
		params.put("msi_rem", msi_rem);
		// YQNumber is the only field whose parameter name differs from the field name, so renaming
		// either side changes what the server receives.
		params.put("daili_bh", YQNumber);
		LogUtils.LogURL("开通店铺", params.toString());
		// Parsing is done by the library handler, so onSuccess here receives an already parsed
		// JSONObject rather than raw text.
		client.post("https://app.shop-service.example/api/ShopApp.ashx?", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Status 0 and 1 both hand the server's msg to the listener; any other status
					// ends without a callback, and a JSONException goes to myshopFailed.
					switch (response.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.myshopFailed(response.getString("msg"));
						}
						break;
					case 1:
						if (listener != null) {
							listener.myshopSuccess(response.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.myshopFailed("请求超时，请重试");
					}
				}
			}

			// Both onFailure overloads send the listener the same fixed message, so a caller
			// cannot tell a timeout from an error reply.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (listener != null) {
					listener.myshopFailed("请求超时，请重试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (listener != null) {
					listener.myshopFailed("请求超时，请重试");
				}
			}
		});
	}

	/**
	 * Plain accessors. upData() reads the fields when it is called, so the setters must run before
	 * it.
	 */
	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMsi_aut() {
		return msi_aut;
	}

	public void setMsi_aut(String msi_aut) {
		this.msi_aut = msi_aut;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getQu_id() {
		return qu_id;
	}

	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getMsi_rem() {
		return msi_rem;
	}

	public void setMsi_rem(String msi_rem) {
		this.msi_rem = msi_rem;
	}

	public String getYQNumber() {
		return YQNumber;
	}

	public void setYQNumber(String yQNumber) {
		YQNumber = yQNumber;
	}
}
