/*
 * Sends an undo request with the fixed action jd_detail_undo and reports the server's answer to a
 * StringListener. It takes no Context, so no user id is sent; only the type, id and content given
 * by the caller go out. The class keeps no fields, and each call is independent. The callback
 * turns JSON status 0 or 1 into onFailed or onSuccess with the server's msg.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.CustomerRevokeDao;
import com.peltabex.remote.dao.StringListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerRevokeImpl implements CustomerRevokeDao {
    @Override
    public void revoke(String type, String id, String content, final StringListener stringListener) {
        // A fresh client is created for each request.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        // The action is fixed here rather than passed in, so this class only ever sends this one
        // action.
        requestParams.addQueryStringParameter("action", "jd_detail_undo");
        requestParams.addQueryStringParameter("type", type);
        requestParams.addQueryStringParameter("id", id);
        requestParams.addQueryStringParameter("content", content);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (stringListener != null) {
                    // A transport failure has no server msg, so the listener gets a fixed text.
                    stringListener.onFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Status values other than 0 and 1 fall out of the switch with no listener
                    // call.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (stringListener != null) {
                                // msg is read only when a listener is present; the inner and outer
                                // breaks keep case 0 from falling into case 1.
                                stringListener.onFailed(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                        case 1:
                            if (stringListener != null) {
                                stringListener.onSuccess(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply and a network failure look identical to the listener,
                    // since both pass this text.
                    if (stringListener != null) {
                        stringListener.onFailed("请求超时，请重试");
                    }
                }
            }
        });
    }
}
