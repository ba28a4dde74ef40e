/*
 * Sends a phone value and a code for the stored user to the shop API as one update_phone POST
 * through xUtils, and reports through an Update_phoneListener. The reply body is parsed as JSON.
 * Status 1 calls updatephonesuccess with msg, and status 0 calls updatephonefail with msg. Network
 * or parse failures call updatephonefail with a fixed message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.Update_phoneDao;
import com.peltabex.remote.dao.Update_phoneListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoneImpl implements Update_phoneDao {

    @Override
    public void updatePhone(Context context, String phone, String code, final Update_phoneListener listener) {
        // A new HttpUtils is made for each call. send returns immediately, and the outcome reaches
        // the listener only later through the callback.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // addQueryStringParameter puts these pairs in the URL query string, even though the method
        // is POST; the code goes in the form body.
        params.addQueryStringParameter("action", "update_phone");
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addBodyParameter("code", code);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.updatephonefail("请求超时，请重试");
                }

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // The raw body is parsed here, so an empty or non-JSON body throws
                    // JSONException and is reported like a network failure.
                    JSONObject object = new JSONObject(responseInfo.result);
                    int status = object.getInt("status");
                    switch (status) {
                        case 0:
                            if (listener != null) {
                                listener.updatephonefail(object.getString("msg"));
                            }

                            break;
                        case 1:
                            if (listener != null) {
                                listener.updatephonesuccess(object.getString("msg"));
                            }

                            break;

                        // Statuses other than 0 and 1 call nothing, leaving the caller without a
                        // reply.
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.updatephonefail("请求超时，请重试");
                    }
                }

            }

        });
    }

}
