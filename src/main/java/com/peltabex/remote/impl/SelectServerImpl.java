/*
 * Fetches the detail of one item by id from the shop API with action select_pdt_detail and
 * delivers it as a SelectServerBean. On status 1 Gson maps the whole reply object, status and msg
 * included, onto the bean. Status 0 sends msg to getFailed, and network errors or JSON parse
 * failures call error().
 */
package com.peltabex.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.SelectServerBean;
import com.peltabex.remote.dao.SelectServerDao;
import com.peltabex.remote.dao.SelectServerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectServerImpl implements SelectServerDao {

	@Override
	public void getData(String id, final SelectServerListener listener) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "select_pdt_detail");
		params.addQueryStringParameter("id", id);

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				try {
					JSONObject json = new JSONObject(arg0.result);
					int status = json.getInt("status");
					// Statuses other than 0 and 1 give no callback.
					switch (status) {
					case 0:
						if (listener != null) {
							listener.getFailed(json.getString("msg"));
						}
						break;
					case 1:
						
						// Gson matches bean fields to the top-level keys of the reply by name and
						// ignores keys that have no matching field.
						Gson gson = new Gson();
						SelectServerBean bean = gson.fromJson(json.toString(), SelectServerBean.class);
						if (listener != null) {
							listener.getSuccess(bean);
						}
						break;
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing status or msg field ends here as error().
					if (listener != null) {
						listener.error();
					}

					e.printStackTrace();
				}
			}
		});
	}

}
