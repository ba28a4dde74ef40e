/*
 * Submits a detail_jiedan request for a record id, carrying the current user's id and a content
 * text, and reports the outcome through a listener. The user id is read from Config through the
 * given Context at call time. Status 1 goes to jieSuccess and status 0 to jieFailed, each with the
 * server msg. Transport failures and bodies that fail to parse also go to jieFailed, with a fixed
 * retry message instead of a server one.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.MakeMoneyJieDanDao;
import com.peltabex.remote.dao.MakeMoneyJieDanListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeMoneyJieDanImpl implements MakeMoneyJieDanDao {
    @Override
    public void upData(String id, Context context, String content, final MakeMoneyJieDanListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "detail_jiedan");
        // mra_bh is read from Config for this context on each call, so it follows whichever user
        // id is stored when the call is made.
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("content", content);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // There is no separate error callback here. Transport errors reuse jieFailed with
                // the same fixed text as the JSON error path below.
                if (listener != null) {
                    listener.jieFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Statuses other than 0 and 1 produce no callback; bodies that are not JSON go
                    // to jieFailed.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.jieFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                // jieSuccess gets only the server msg; no other data in the
                                // response is parsed.
                                listener.jieSuccess(object.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.jieFailed("请求超时，请重试");
                    }
                }
            }
        });
    }
}
