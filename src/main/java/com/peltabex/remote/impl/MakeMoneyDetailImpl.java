/*
 * Fetches one detail record by id with a hallhome_detail request and reports the result to a
 * listener. getData sends the request asynchronously with xUtils, and the callback picks the
 * outcome. A transport failure calls error(). Status 0 calls detailFailed with the server msg.
 * Status 1 parses the whole response with Gson into a MakeMoneyDetailBean and passes it to
 * detailSuccess. The class has no fields, so nothing is kept between calls.
 */
package com.peltabex.remote.impl;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.MakeMoneyDetailBean;
import com.peltabex.remote.dao.MakeMoneyDetailDao;
import com.peltabex.remote.dao.MakeMoneyDetailListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚钱详情的实现类
 *
 */
public class MakeMoneyDetailImpl implements MakeMoneyDetailDao {
    @Override
    public void getData(String id, final MakeMoneyDetailListener listener) {
        // A new HttpUtils is made for each call, so requests share no client state. Both values go
        // in the query string even though the method is POST.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "hallhome_detail");
        params.addQueryStringParameter("id", id);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Every path checks listener for null, so a null listener still sends the request
                // but drops the outcome.
                if (listener != null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Only status 0 and 1 are handled. Any other status reaches neither callback;
                    // a body that is not JSON goes to error().
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.detailFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson = new Gson();
                            // The bean is filled from the top-level keys of the response, next to
                            // status and msg, not from a nested object.
                            MakeMoneyDetailBean moneyDetailBean = gson.fromJson(object.toString(), MakeMoneyDetailBean.class);
                            if (listener != null) {
                                listener.detailSuccess(moneyDetailBean);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.error();
                    }
                }
            }
        });
    }
}
