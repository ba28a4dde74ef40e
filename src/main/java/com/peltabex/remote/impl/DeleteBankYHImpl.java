/*
 * Sends a delete request for one bank entry by id and reports the server's answer through the
 * listener. The request goes out asynchronously, so deletebankYH returns at once and the outcome
 * arrives later in one of the two callbacks. A status of 1 reaches OnSuccess and 0 reaches OnFail,
 * each with the server's msg text. Network errors and unparsable replies both become the fixed
 * retry message.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.DeBankYHListener;
import com.peltabex.remote.dao.DeleteBankYHDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除银行卡
 */
public class DeleteBankYHImpl implements DeleteBankYHDao {

	@Override
	public void deletebankYH(String id, final DeBankYHListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "delete_bankYH");
		params.addQueryStringParameter("id", id);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.OnFail("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							// Statuses other than 0 and 1 match no case, so the listener hears
							// nothing for them.
							switch (jsonObject.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.OnFail(jsonObject.getString("msg"));
								}
								break;
								//成功返回
							case 1:
								if (listener != null) {
									listener.OnSuccess(jsonObject.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.OnFail("请求超时，请重试");
							}
						}
					}
				});
	}

}
