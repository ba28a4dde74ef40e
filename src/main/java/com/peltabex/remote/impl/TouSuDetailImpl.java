/*
 * Loads one record's text from the shop API and keeps it on the instance. The server action is not
 * fixed, so setAction must be called before show, which sends it along with the id, type and
 * tdh_cat given. On status 1 the tdh_rem value is stored in content before showSuccess runs, so
 * the listener reads the result back through getContent. Status 0 passes the server's msg to
 * showFailed.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShowPingjiaListener;
import com.peltabex.remote.dao.TouSuDetailDao;

import org.json.JSONException;
import org.json.JSONObject;

public class TouSuDetailImpl implements TouSuDetailDao {
	/**
	 * Read by show at call time; if it was never set, the action parameter is null.
	 */
	private String action;
	/**
	 * Written only by the reply callback, so it keeps the previous result, or null, until a new
	 * successful reply arrives.
	 */
	private String content;

	@Override
	public void show(String id,String type,String tdh_cat, final ShowPingjiaListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", action);
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("tdh_cat", tdh_cat);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					listener.error();
				}
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject obj=new JSONObject(arg0.result);
					switch (obj.getInt("status")) {
					case 1:
						// Stored first so that getContent already returns the new text when
						// showSuccess runs; if tdh_rem is absent, the exception skips showSuccess
						// and error() is called instead.
						content=obj.getString("tdh_rem");
						if(listener!=null){
							listener.showSuccess();
						}
						break;
					case 0:
						if(listener!=null){
							listener.showFailed(obj.getString("msg"));
						}
						break;

					// Other status values leave content unchanged and call nothing.
					default:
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
