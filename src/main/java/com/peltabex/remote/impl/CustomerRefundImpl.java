/*
 * Sends a refund-refusal request for one record and reports the server's answer to a
 * StringListener. Unlike the field-based request classes, refuseRefund takes the id and content as
 * arguments, so the class holds no state. The user id from the context is added as mra_bh. The
 * callback maps JSON status 0 to onFailed(msg) and status 1 to onSuccess(msg).
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.CustomerRefundDao;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerRefundImpl implements CustomerRefundDao {
    @Override
    public void refuseRefund(String action, Context context, String id, String content, final StringListener stringListener) {
        // A new client is built for each call, so repeated refusals do not share state.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action", action);
        requestParams.addQueryStringParameter("mra_bh", Config.getUserID(context));
        // The id and content go out unchanged as query-string parameters; nothing here checks
        // them.
        requestParams.addQueryStringParameter("id", id);
        requestParams.addQueryStringParameter("content", content);
        // The method returns at once; the result arrives only through the callback.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (stringListener != null) {
                    // Without a reply there is no msg, so a fixed text is passed instead.
                    stringListener.onFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Only status 0 and status 1 call the listener; other values end silently.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (stringListener != null) {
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
                    // A body that is not JSON, or that lacks an int status or msg, is reported
                    // with the same fixed text as a network failure.
                    e.printStackTrace();
                    if (stringListener != null) {
                        stringListener.onFailed("请求超时，请重试");
                    }
                }
            }
        });
    }
}
