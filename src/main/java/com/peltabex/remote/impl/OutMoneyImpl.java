/*
 * Sends a withdrawal request for the signed-in user to the shop API and reports the result to an
 * OutMoneyListener. A caller first fills id, money and password through the setters, then calls
 * upData. upData builds the parameters from those fields plus the user number from
 * Config.getUserID and posts them asynchronously. The reply's status picks the callback: 0 goes to
 * outFailed and 1 to outSuccess, each with the server's msg text. A transport error or an
 * unreadable reply goes to outFailed with a fixed retry message.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.OutMoneyDao;
import com.peltabex.remote.dao.OutMoneyListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台转出金额
 *
 */
public class OutMoneyImpl implements OutMoneyDao {

    /**
     * These three fields are read only when upData builds its parameters, so a setter called after
     * upData affects the next request, not the one already sent.
     */
    private String password;
    private String money;
    private String id;

    @Override
    public void upData(Context con, final OutMoneyListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("action", "out_money");
        param.addQueryStringParameter("mra_bh", Config.getUserID(con));
        param.addQueryStringParameter("id", id);
        param.addQueryStringParameter("money", money);
        param.addBodyParameter("pay_password", password);
        // The other fields are query-string parameters, so xUtils puts them in the URL although the
        // method is POST; the password goes in the request body.
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?",
                param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The listener may be null; every callback checks it first, so a caller
                        // that does not need the outcome can pass null.
                        if (listener != null) {
                            listener.outFailed("请求超时，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            // getInt throws JSONException if status is missing or not a number,
                            // which lands in the catch below.
                            switch (json.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.outFailed(json.getString("msg"));
                                    }
                                    break;
                                case 1:
                                    if (listener != null) {
                                        listener.outSuccess(json.getString("msg"));
                                    }
                                    break;

                                // A status other than 0 or 1, for example 2, matches no case, so
                                // neither listener method runs and the caller gets no callback.
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // A non-JSON body, or a missing status or msg key, is printed and
                            // reported to the listener as a failure.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.outFailed("请求超时，请重试");
                            }
                        }
                    }
                });
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setId(String id) {
        this.id = id;
    }

}
