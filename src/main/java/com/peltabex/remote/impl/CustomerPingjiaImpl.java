/*
 * Submits one order evaluation to the shop API and reports the result to an OrderPingjiaListener.
 * upPingjia reads the six string fields at send time, so callers set them through the setters
 * beforehand. It sends each field as a query-string parameter, alongside the action and the user
 * id from the context. The asynchronous callback maps a status of 0 or 1 in the JSON reply to
 * pingjiaFsiled or pingjiaSuccess. Transport and parse failures both go to pingjiaFsiled with one
 * fixed text.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.OrderPingjiaDao;
import com.peltabex.remote.dao.OrderPingjiaListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerPingjiaImpl implements OrderPingjiaDao {
    /**
     * Each of these fields is sent under a parameter with the same name. Their values survive a
     * request, so an instance reused without calling the setters again resends the previous
     * values.
     */
    private String content;
    private String id;
    private String tei_att;
    private String tei_cat;
    private String tei_eff;
    private String type;

    @Override
    public void upPingjia(String action, Context context, final OrderPingjiaListener orderPingjiaListener) {
        // A new client is created for each submission.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action", action);
        // The user id comes from the context at call time; it is not stored.
        requestParams.addQueryStringParameter("mra_bh", Config.getUserID(context));
        requestParams.addQueryStringParameter("id", this.id);
        requestParams.addQueryStringParameter("type", this.type);
        requestParams.addQueryStringParameter("tei_cat", this.tei_cat);
        requestParams.addQueryStringParameter("tei_att", this.tei_att);
        requestParams.addQueryStringParameter("tei_eff", this.tei_eff);
        requestParams.addQueryStringParameter("content", this.content);
        // The call returns before any reply. Setters called after this point do not affect the
        // request already built.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (orderPingjiaListener != null) {
                    // A network failure yields a fixed text, because no server msg exists in this
                    // path.
                    orderPingjiaListener.pingjiaFsiled("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // status must be readable as an int, and msg must be present. Either one
                    // missing throws a JSONException, which is printed and reported to the
                    // listener as a failure.
                    switch (jsonObject.getInt("status")) {
                        // Status 0 passes the server's msg to the failure callback. A null
                        // listener skips both the callback and the msg read.
                        case 0:
                            if (orderPingjiaListener != null) {
                                orderPingjiaListener.pingjiaFsiled(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                        // Status 1 passes msg to pingjiaSuccess. Any status other than 0 or 1 ends
                        // the callback with no listener call.
                        case 1:
                            if (orderPingjiaListener != null) {
                                orderPingjiaListener.pingjiaSuccess(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Parse errors reuse the transport-failure text, so the listener sees the same
                    // message for both.
                    e.printStackTrace();
                    if (orderPingjiaListener != null) {
                        orderPingjiaListener.pingjiaFsiled("请求超时，请重试");
                    }
                }
            }
        });
    }

    /**
     * The accessors only hold values; upPingjia is what reads and sends them.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTei_cat() {
        return this.tei_cat;
    }

    public void setTei_cat(String tei_cat) {
        this.tei_cat = tei_cat;
    }

    public String getTei_att() {
        return this.tei_att;
    }

    public void setTei_att(String tei_att) {
        this.tei_att = tei_att;
    }

    public String getTei_eff() {
        return this.tei_eff;
    }

    public void setTei_eff(String tei_eff) {
        this.tei_eff = tei_eff;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
