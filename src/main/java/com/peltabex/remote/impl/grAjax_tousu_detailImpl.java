/*
 * Loads the complaint text for one record. The caller sets action first, then calls
 * grAjax_tousu_detail, which posts action, id, type and tdh_cat to the shop API and, on status 1,
 * stores the returned tdh_rem string for getContent. The listener gets showFailed with the server
 * message, or error when the transport or parsing fails.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.grAjax_tousu_detailDao;
import com.peltabex.remote.dao.grAjax_tousu_detailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_tousu_detailImpl implements grAjax_tousu_detailDao {

	private String content;
	/**
	 * setAction must be called before grAjax_tousu_detail, because the request reads this field
	 * rather than taking the action as a parameter.
	 */
	private String action;
	@Override
	public void grAjax_tousu_detail(String id, String type,
			String tdh_cat, final grAjax_tousu_detailListener listener) {
		
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("tdh_cat", tdh_cat);
		utils.send(HttpRequest.HttpMethod.POST,"https://app.shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					if (listener!=null) {
						listener.error();
					}
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object=new JSONObject(arg0.result);
					// A status outside 0 and 1 falls through the switch without notifying the
					// listener.
					switch (object.getInt("status")) {
					case 0:
						if (listener!=null) {
							listener.showFailed(object.getString("msg"));
						}
						break;

					case 1:
						// content is assigned before showSuccess so the listener can already read
						// it through getContent inside that callback.
						content = object.getString("tdh_rem");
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}

}
