/*
 * Checks a password for the stored user against the shop API with an is_zhifupassword POST, and
 * reports through a ZhiFuPasswordListener. A status 1 reply calls zhifuSuccess with no arguments,
 * and status 0 calls zhifuFailed with the server's msg. Network or parse failures call zhifuFailed
 * with a fixed message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ZhiFuPasswordDao;
import com.peltabex.remote.dao.ZhiFuPasswordListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiFuPasswordImpl implements ZhiFuPasswordDao {

    @Override
    public void isTrue(Context context, String password, final ZhiFuPasswordListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // As in the other xUtils calls here, these pairs travel in the URL query string; the
        // password goes in the form body.
        params.addQueryStringParameter("action", "is_zhifupassword");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addBodyParameter("password", password);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.zhifuFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // The body is parsed from raw text, so a reply that is not a JSON object ends
                    // in the catch below.
                    JSONObject object = new JSONObject(responseInfo.result);
                    int status = object.getInt("status");
                    switch (status) {
                        case 0:
                            if (listener != null) {
                                listener.zhifuFailed(object.getString("msg"));
                            }

                            break;
                        case 1:
                            if (listener != null) {
                                // Success passes no message, so msg is never read on this path and
                                // its absence does not matter here. On status 0, a missing msg
                                // throws and becomes the fixed message.
                                listener.zhifuSuccess();
                            }

                            break;

                        // Any other status value produces no callback.
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.zhifuFailed("请求超时，请重试");
                    }
                }

            }

        });
    }

}
