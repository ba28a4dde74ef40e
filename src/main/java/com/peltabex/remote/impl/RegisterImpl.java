/*
 * Registers a phone number with its password and code through one asynchronous POST with action
 * register, and reports the result to a RegisterListener. Status 1 calls registerSuccess, which
 * takes no message, while statuses 0 and 2 both pass the server msg to registerFailed. Network
 * errors and unparsable replies also go to registerFailed, with a fixed retry message.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.RegisterDao;
import com.peltabex.remote.dao.RegisterListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterImpl implements RegisterDao{

	@Override
	public void upData(String phone, String password, String code, final RegisterListener lisener) {
		
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "register");
		params.addQueryStringParameter("phone", phone);
		// phone travels in the query string, while password and code are sent as body parameters.
		params.addBodyParameter("password", password);
		params.addBodyParameter("code", code);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
				if (lisener != null) {
					lisener.registerFailed("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					// Statuses 0 and 2 are handled alike; any status outside 0 to 2 falls to
					// default and the listener hears nothing.
					switch (status) {
					case 0:
						if (lisener != null) {
							lisener.registerFailed(json.getString("msg"));
						}
						
						break;
					case 1:
						if (lisener != null) {
							lisener.registerSuccess();
						}
						break;
					case 2:
						if (lisener != null) {
							lisener.registerFailed(json.getString("msg"));
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing status or msg field is reported with the same
					// fixed text as a transport failure, so the caller cannot tell the two apart.
					e.printStackTrace();
					if (lisener != null) {
						lisener.registerFailed("请求超时，请重试");
					}
				}
			}
		});
	}

	

}
