/*
 * Sends one order-opening request to the shop API and reports the outcome to a StringListener.
 * openOrder reads the six string fields at send time, so callers fill them through the setters
 * first. It adds each field as a query-string parameter, together with the action and the user id
 * taken from the context, then POSTs the request. The reply arrives later in an anonymous
 * RequestCallBack, which parses the body as JSON and turns its status into at most one listener
 * call.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.CustomerOpenDao;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerOpenImpl implements CustomerOpenDao {
    /**
     * Each of these six fields is sent under a parameter of exactly the same name. They keep their
     * values after a request, so a reused object sends the old values for any field not set again.
     */
    private String content;
    private String fuwu_money;
    private String fw_des;
    private String id;
    private String jiaji_money;
    private String qita_money;

    /**
     * The listener gets onFailed on a transport failure or status 0, and onSuccess on status 1.
     * A body without an int status and a string msg also gets onFailed. Any other status ends with
     * no callback at all.
     */
    @Override
    public void openOrder(String action, Context context, final StringListener stringListener) {
        // A fresh client is built for every call, so nothing here depends on an earlier request.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action", action);
        // The user id is read from the context on every call rather than kept in a field.
        requestParams.addQueryStringParameter("mra_bh", Config.getUserID(context));
        requestParams.addQueryStringParameter("id", this.id);
        requestParams.addQueryStringParameter("content", this.content);
        requestParams.addQueryStringParameter("fuwu_money", this.fuwu_money);
        requestParams.addQueryStringParameter("jiaji_money", this.jiaji_money);
        requestParams.addQueryStringParameter("qita_money", this.qita_money);
        requestParams.addQueryStringParameter("fw_des", this.fw_des);
        // send returns at once and the outcome reaches the listener only through one of the
        // callbacks below. The string references were already added to requestParams, so setters
        // called after this line do not change a request in flight.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (stringListener != null) {
                    // A transport failure carries no server message, so the listener gets this
                    // fixed text instead of the exception or msg.
                    stringListener.onFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Android's JSONObject.getInt also coerces a numeric string. For example
                    // {"status":"1","msg":"ok"} still reaches onSuccess("ok"), while a non-numeric
                    // status throws into the catch below.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (stringListener != null) {
                                // msg is read only when a listener exists, so with a null listener
                                // a reply without msg raises nothing. The inner break leaves the
                                // switch, and the outer break covers the null-listener path, so
                                // neither case falls through.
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
                    if (stringListener != null) {
                        // A malformed reply is reported with the same fixed text as a transport
                        // failure, so the listener cannot tell the two apart.
                        stringListener.onFailed("请求超时，请重试");
                    }
                }
            }
        });
    }

    /**
     * The accessors only store and return fields; openOrder is where these values are read and
     * sent.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFuwu_money() {
        return this.fuwu_money;
    }

    public void setFuwu_money(String fuwu_money) {
        this.fuwu_money = fuwu_money;
    }

    public String getJiaji_money() {
        return this.jiaji_money;
    }

    public void setJiaji_money(String jiaji_money) {
        this.jiaji_money = jiaji_money;
    }

    public String getQita_money() {
        return this.qita_money;
    }

    public void setQita_money(String qita_money) {
        this.qita_money = qita_money;
    }

    public String getFw_des() {
        return this.fw_des;
    }

    public void setFw_des(String fw_des) {
        this.fw_des = fw_des;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
