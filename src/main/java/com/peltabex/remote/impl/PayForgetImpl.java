/*
 * Resets the user's pay password through the shop API and reports the server's answer to a
 * StringListener. forget sends a single asynchronous POST, with the action name, the user number
 * from Config and the phone in the query string, and the new password and verification code in the
 * body. A status of 0 calls onFailed and 1 calls onSuccess, each with the msg text. Network
 * failures and unparseable replies call onFailed with a fixed retry message, and any other status
 * calls nothing.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.PayForgetPswDao;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码忘记
 *
 */
public class PayForgetImpl implements PayForgetPswDao {
    /**
     * The new pay password, the phone and the code sent to it come in as arguments and the user
     * from Config.getUserID, so nothing set earlier on this object is needed.
     */
    @Override
    public void forget(Context con, String password, String phone, String code, final StringListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("action", "pay_forgetpsw");
        param.addQueryStringParameter("mra_bh", Config.getUserID(con));
        // password and code go into the request body, while action, mra_bh and phone go into the
        // query string.
        param.addBodyParameter("password", password);
        param.addQueryStringParameter("phone", phone);
        param.addBodyParameter("code", code);
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?",
                param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Every transport error produces the same fixed message; the HttpException
                        // and its msg text are not passed to the listener.
                        if (listener != null) {
                            listener.onFailed("请求超时，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            // Example: {"status":1,"msg":"ok"} calls onSuccess("ok"), and
                            // {"status":0,"msg":"wrong code"} calls onFailed("wrong code").
                            switch (json.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.onFailed(json.getString("msg"));
                                    }
                                    break;
                                case 1:
                                    if (listener != null) {
                                        listener.onSuccess(json.getString("msg"));
                                    }
                                    break;

                                // Other status values leave the listener uncalled.
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is reported through onFailed.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailed("请求超时，请重试");
                            }
                        }
                    }
                });
    }
}
