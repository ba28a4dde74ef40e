/*
 * Fetches the stored evaluation for one record and keeps its values on this object for the caller
 * to read afterwards. show sends the action, id, type and the user id from the context. On status
 * 1 the callback copies three int scores and one string from the JSON reply into the fields, then
 * calls showSuccess with no arguments. The listener must therefore read the values through the
 * getters after that callback. Status 0 reports the server msg, while transport and parse failures
 * call error().
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.ShowPingjiaDao;
import com.peltabex.remote.dao.ShowPingjiaListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerShowPingjiaImpl implements ShowPingjiaDao {
    /**
     * These fields hold the values from the last status-1 reply. Before any such reply the ints
     * are 0 and tei_ms is null.
     */
    private int fwtd;
    private int fwxl;
    private int fwzl;
    private String tei_ms;

    @Override
    public void show(String action, Context context, String id, String type, final ShowPingjiaListener showPingjiaListener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action", action);
        requestParams.addQueryStringParameter("id", id);
        requestParams.addQueryStringParameter("mra_bh", Config.getUserID(context));
        requestParams.addQueryStringParameter("type", type);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (showPingjiaListener != null) {
                    // A transport failure calls error() with no message, which is distinct from
                    // the msg-bearing showFailed.
                    showPingjiaListener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Any status other than 0 or 1 leaves the fields unchanged and calls nothing.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (showPingjiaListener != null) {
                                // A status-0 reply leaves the previously stored values in place.
                                showPingjiaListener.showFailed(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                        case 1:
                            // The fields are assigned one at a time. If a later key is missing or
                            // not an int, the JSONException leaves the earlier fields already
                            // overwritten and calls error() instead of showSuccess.
                            CustomerShowPingjiaImpl.this.fwxl = jsonObject.getInt("fwxl");
                            CustomerShowPingjiaImpl.this.fwtd = jsonObject.getInt("fwtd");
                            CustomerShowPingjiaImpl.this.fwzl = jsonObject.getInt("fwzl");
                            CustomerShowPingjiaImpl.this.tei_ms = jsonObject.getString("tei_ms");
                            if (showPingjiaListener != null) {
                                // showSuccess carries no data. The listener should read getFwxl,
                                // getFwtd, getFwzl and getTei_ms at this point, when all four
                                // fields were just set.
                                showPingjiaListener.showSuccess();
                                break;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (showPingjiaListener != null) {
                        // After a parse failure some fields may already hold new values, so
                        // getters called after error() can return a mix of old and new data.
                        showPingjiaListener.error();
                    }
                }
            }
        });
    }

    /**
     * The getters return whatever the last successful show or setter stored.
     */
    public int getFwxl() {
        return this.fwxl;
    }

    /**
     * The setters overwrite cached values locally; the next status-1 reply replaces them again.
     */
    public void setFwxl(int fwxl) {
        this.fwxl = fwxl;
    }

    public int getFwtd() {
        return this.fwtd;
    }

    public void setFwtd(int fwtd) {
        this.fwtd = fwtd;
    }

    public int getFwzl() {
        return this.fwzl;
    }

    public void setFwzl(int fwzl) {
        this.fwzl = fwzl;
    }

    public String getTei_ms() {
        return this.tei_ms;
    }

    public void setTei_ms(String tei_ms) {
        this.tei_ms = tei_ms;
    }
}
