/*
 * Fetches one message's detail by id with a msg_detail request and delivers it as a
 * MessageDetailBean. Status 1 parses the entire response with Gson into the bean and passes it to
 * msgSuccess. Status 0 passes the server msg to msgFailed. Transport failures and bodies that fail
 * JSON parsing also go to msgFailed with a fixed retry message, so the listener has a single
 * failure path.
 */
package com.peltabex.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.MessageDetailBean;
import com.peltabex.remote.dao.MsgDetailDao;
import com.peltabex.remote.dao.MsgDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgDetailImpl implements MsgDetailDao {
    @Override
    public void getData(String id, final MsgDetailListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "msg_detail");
        // No user id is sent; the request names the message by id alone.
        params.addQueryStringParameter("id", id);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Null listeners are skipped on every path, so the request still runs but its
                // outcome is dropped.
                if (listener != null) {
                    listener.msgFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Other statuses produce no callback.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.msgFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson = new Gson();
                            // The bean is filled from the top-level keys of the response, so
                            // detail fields are read beside status and msg rather than from a
                            // nested object.
                            MessageDetailBean detailBean = gson.fromJson(object.toString(), MessageDetailBean.class);
                            if (listener != null) {
                                listener.msgSuccess(detailBean);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.msgFailed("请求超时，请重试");
                    }
                }
            }
        });
    }
}
