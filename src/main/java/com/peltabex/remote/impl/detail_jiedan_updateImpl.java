/*
 * Sends an id and a content text for the stored user to the shop API as a detail_jiedan_update
 * POST, and reports through a detail_jiedan_updateListener. Status 1 calls
 * detail_jiedan_updatesuccess and status 0 calls detail_jiedan_updateail, both with the server's
 * msg. Network failures and unreadable replies call detail_jiedan_updateail with a fixed message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.detail_jiedan_updateDao;
import com.peltabex.remote.dao.detail_jiedan_updateListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class detail_jiedan_updateImpl implements detail_jiedan_updateDao {

    @Override
    public void detail_jiedan_update(String id, Context context, String content, final detail_jiedan_updateListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "detail_jiedan_update");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        // All four values, content included, go in the URL query string through
        // addQueryStringParameter, and nothing is added as a body parameter.
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("content", content);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.detail_jiedan_updateail("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // A body that is not a JSON object, or a status 0 or 1 reply without msg,
                    // throws JSONException and ends in the catch with the fixed message.
                    JSONObject object = new JSONObject(responseInfo.result);
                    int status = object.getInt("status");
                    switch (status) {
                        case 0:
                            if (listener != null) {
                                listener.detail_jiedan_updateail(object.getString("msg"));
                            }

                            break;
                        case 1:
                            if (listener != null) {
                                listener.detail_jiedan_updatesuccess(object.getString("msg"));
                            }

                            break;

                        // Any other status calls nothing, so the caller gets no reply.
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.detail_jiedan_updateail("请求超时，请重试");
                    }
                }

            }

        });
    }

}
