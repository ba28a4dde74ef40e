/*
 * Sends the youhui_chexiao action by POST for the coupon named by sis_bh and sic_bh, which are set
 * through the setters. The shop id comes from Config.getshopID, which reads it from the given
 * Context. Every outcome becomes a message. Status 1 passes the server msg to chexiaoSuccess and
 * status 0 passes it to chexiaoFailed. Network or parse failures pass a fixed timeout message to
 * chexiaoFailed.
 */
package com.peltabex.remote.card.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CheXiaoYouhuiImpl implements CheXiaoYouhuiDao {

	private String sis_bh;
	private String sic_bh;

	@Override
	public void cheXiao(Context content, final CheXiaoYouhuiListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_chexiao");
		// The shop id is read at call time from the Context, which is not stored, so the Context
		// must be usable when cheXiao runs.
		params.addQueryStringParameter("msi_bh", Config.getshopID(content));
		params.addQueryStringParameter("sis_bh", sis_bh);
		params.addQueryStringParameter("sic_bh", sic_bh);

		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.chexiaoFailed("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				try {
					JSONObject json = new JSONObject(result.result);
					// A status other than 0 or 1 matches no case, and the listener is never
					// called.
					switch (json.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.chexiaoFailed(json.getString("msg"));
						}
						break;

					case 1:
						if (listener != null) {
							listener.chexiaoSuccess(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					// Parse errors are printed and reported to the listener as a failure.
					e.printStackTrace();
					if (listener != null) {
						listener.chexiaoFailed("请求超时，请重试");
					}
				}
			}
		});

	}

	public String getSis_bh() {
		return sis_bh;
	}

	public void setSis_bh(String sis_bh) {
		this.sis_bh = sis_bh;
	}

	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

}
