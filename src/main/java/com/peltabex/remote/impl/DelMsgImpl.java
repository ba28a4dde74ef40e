/*
 * Deletes one message by id through the shop API and reports the answer to a DelMsgListener.
 * upData sends only the fixed action del_msg and the id; no context or user id is involved. The
 * callback maps JSON status 0 to delFailed(msg) and status 1 to delSuccess(msg). Transport and
 * parse failures both end in delFailed with one fixed text.
 */
package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.DelMsgDao;
import com.peltabex.remote.dao.DelMsgListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DelMsgImpl implements DelMsgDao {
    @Override
    public void upData(String id, final DelMsgListener delMsgListener) {
        // A fresh client per call, so separate deletions share nothing in this class.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action", "del_msg");
        requestParams.addQueryStringParameter("id", id);
        // send returns immediately; the listener learns the outcome only through the callback.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (delMsgListener != null) {
                    // The fixed text stands in for a server msg, which does not exist on a
                    // transport failure.
                    delMsgListener.delFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Status values other than 0 and 1 leave the switch with no callback.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (delMsgListener != null) {
                                delMsgListener.delFailed(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                        case 1:
                            if (delMsgListener != null) {
                                delMsgListener.delSuccess(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is indistinguishable from a network failure to the listener,
                    // because both pass this text.
                    if (delMsgListener != null) {
                        delMsgListener.delFailed("请求超时，请重试");
                    }
                }
            }
        });
    }
}
