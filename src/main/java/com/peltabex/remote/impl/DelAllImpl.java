/*
 * Asks the shop API to delete all messages of one type for the current user and reports the answer
 * to a DelAllListener. delect sends the fixed action del_all_msg, the user id from the context and
 * the given type. The callback maps JSON status 0 to allFailed(msg) and status 1 to
 * allSuccess(msg). Network and parse failures both go to allFailed with one fixed text.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.DelAllDao;
import com.peltabex.remote.dao.DelAllListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class DelAllImpl implements DelAllDao {
    @Override
    public void delect(Context context, String type, final DelAllListener delAllListener) {
        // A new client is built for every request; the class holds no state.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action", "del_all_msg");
        requestParams.addQueryStringParameter("mra_bh", Config.getUserID(context));
        requestParams.addQueryStringParameter("type", type);
        // The request is asynchronous; delect returns before the deletion is confirmed.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (delAllListener != null) {
                    // With no server reply there is no msg, so a fixed text is passed.
                    delAllListener.allFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Only status 0 or 1 reaches the listener; any other value is ignored.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (delAllListener != null) {
                                delAllListener.allFailed(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                        case 1:
                            if (delAllListener != null) {
                                delAllListener.allSuccess(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A non-JSON body, or one without an int status or msg, is reported with the
                    // same text as a network failure.
                    if (delAllListener != null) {
                        delAllListener.allFailed("请求超时，请重试");
                    }
                }
            }
        });
    }
}
