/*
 * Sends the youhui_bianji_yanzheng action for one sic_bh by POST and turns the reply into a
 * message for EditCardListener. No state is held, so a single instance can serve repeated calls.
 * Status 1 passes the server msg to editSuccess and status 0 passes it to editFailed. Network or
 * parse failures give editFailed a fixed timeout message, and any other status calls neither
 * method.
 */
package com.peltabex.remote.card.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCardImpl implements EditCardDao {

	@Override
	public void getEdit(String sic_bh, final EditCardListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_bianji_yanzheng");
		params.addQueryStringParameter("sic_bh", sic_bh);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.editFailed("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				try {
					JSONObject json = new JSONObject(result.result);
					switch (json.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.editFailed(json.getString("msg"));
						}
						break;

					case 1:
						if (listener != null) {
							listener.editSuccess(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					// Parse errors are printed and reported to the listener as a failure.
					e.printStackTrace();
					if (listener != null) {
						listener.editFailed("请求超时，请重试");
					}
				}
			}
		});
	}

}
