/*
 * Posts an order-opening request whose action is chosen by the caller and whose amounts and
 * descriptions come from fields on this object. A caller first fills the fields through the
 * setters, then calls openOrder. openOrder copies the fields' current values into the request
 * before sending, so changing a field afterwards does not alter a request already sent. The reply
 * is handled like the other string requests: status 0 or 1 passes msg to onFailed or onSuccess.
 * Transport or parse failures pass a fixed timeout-and-retry text to onFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.CustomerOpenDao;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerEmployOpenImpl implements CustomerOpenDao {

	/**
	 * All money and discount values are kept as strings and sent without parsing or checking. Any
	 * field never set is still null when openOrder reads it.
	 */
	private String id, fuwu_money, jiaji_money, qita_money, fw_des, content,zhekou_money,zhekou;

	@Override
	public void openOrder(String action, Context mContext,
			final StringListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("content", content);
		params.addQueryStringParameter("fuwu_money", fuwu_money);
		params.addQueryStringParameter("jiaji_money", jiaji_money);
		params.addQueryStringParameter("qita_money", qita_money);
		params.addQueryStringParameter("fw_des", fw_des);
		params.addQueryStringParameter("zhekou_money", zhekou_money);
		params.addQueryStringParameter("zhekou", zhekou);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (null != listener) {
							listener.onFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							// A status outside 0 and 1 leaves the listener uncalled.
							switch (object.getInt("status")) {
							case 0:// 失败
								if (null != listener) {
									listener.onFailed(object.getString("msg"));
								}
								break;
							case 1:// 成功
								if (null != listener) {
									listener.onSuccess(object.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (null != listener) {
								listener.onFailed("请求超时，请重试");
							}
						}
					}
				});
	}

	public String getId() {
		return id;
	}

	/**
	 * Setters only store values, and nothing is sent until openOrder runs. One instance can be
	 * reused by resetting only the fields that change between requests.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getFuwu_money() {
		return fuwu_money;
	}

	public void setFuwu_money(String fuwu_money) {
		this.fuwu_money = fuwu_money;
	}

	public String getJiaji_money() {
		return jiaji_money;
	}

	public void setJiaji_money(String jiaji_money) {
		this.jiaji_money = jiaji_money;
	}

	public String getQita_money() {
		return qita_money;
	}

	public void setQita_money(String qita_money) {
		this.qita_money = qita_money;
	}

	public String getFw_des() {
		return fw_des;
	}

	public void setFw_des(String fw_des) {
		this.fw_des = fw_des;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getZhekou_money() {
		return zhekou_money;
	}

	public void setZhekou_money(String zhekou_money) {
		this.zhekou_money = zhekou_money;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}
}
