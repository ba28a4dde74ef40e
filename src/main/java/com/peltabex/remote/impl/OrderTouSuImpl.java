/*
 * Posts a request whose action, id, categories and content are set on this object beforehand, and
 * passes the server's reply to the listener. The action is not fixed but read from the action
 * field, so callers choose the server operation by calling setAction() before tousu(). Status 0
 * and 1 pass the server's msg. Transport failures and unreadable replies give a fixed retry
 * message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.OrderTouSuListener;
import com.peltabex.remote.dao.OrderTousuDao;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTouSuImpl implements OrderTousuDao {

	/**
	 * Sent as the action parameter, so it decides which server operation runs; nothing here gives
	 * it a default.
	 */
	private String action;
	private String id;
	private String tdh_cat;
	private String pdm_cat;
	private String content;

	@Override
	public void tousu(Context context, final OrderTouSuListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		// The user ID comes from Config at call time, not from a field on this object.
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("tdh_cat", tdh_cat);
		params.addQueryStringParameter("pdm_cat", pdm_cat);
		params.addQueryStringParameter("content", content);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure gets the fixed retry message instead of the
						// library's error text.
						if (listener != null) {
							listener.tousuFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							// Status 0 and 1 both pass the server's msg; any other status ends
							// without a callback, and a JSONException is reported through tousuFailed.
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.tousuFailed(object
											.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.tousuSuccess(object
											.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.tousuFailed("请求超时，请重试");
							}
						}
					}
				});

	}

	/**
	 * Plain accessors. tousu() reads the fields at call time, so each must be set before calling
	 * it.
	 */
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTdh_cat() {
		return tdh_cat;
	}

	public void setTdh_cat(String tdh_cat) {
		this.tdh_cat = tdh_cat;
	}

	public String getPdm_cat() {
		return pdm_cat;
	}

	public void setPdm_cat(String pdm_cat) {
		this.pdm_cat = pdm_cat;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
