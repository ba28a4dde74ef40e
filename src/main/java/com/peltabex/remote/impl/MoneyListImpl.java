/*
 * Fetches one money_list listing for the current user, filtered by the mm and type fields. Those
 * fields must be set through their setters before getData. Each call builds a fresh local list and
 * hands it straight to moneySuccess, so no results are kept in this object. Status 0 sends the
 * server msg to moneyFailed. Transport failures and JSON errors go to error().
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.MoneyBean;
import com.peltabex.remote.dao.MoneyListDao;
import com.peltabex.remote.dao.MoneyListListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 财产中心的实现类
 *
 */
public class MoneyListImpl implements MoneyListDao {
    /**
     * These filters are sent as mm and type on each getData call. They keep their values between
     * calls until set again.
     */
    private String mm;
    private String type;

    @Override
    public void getData(Context context, final MoneyListListener listener) {
        // The list is local and final so the callback can fill it. A new list per call means
        // results never merge across calls.
        final ArrayList<MoneyBean> arrayList = new ArrayList<MoneyBean>();
        HttpUtils utils = new HttpUtils();
        // An expiry of zero makes any cached response expire at once, so this listing is not
        // served from the xUtils cache.
        utils.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "money_list");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("mm", mm);
        params.addQueryStringParameter("type", type);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.moneyFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            JSONArray array = object.getJSONArray("list");
                            Gson gson = new Gson();
                            // This local Type hides the type field inside the callback; the field
                            // was already sent as a parameter above.
                            Type type = new TypeToken<LinkedList<MoneyBean>>() {
                            }.getType();
                            LinkedList<MoneyBean> linkedList = gson.fromJson(array.toString(), type);
                            for (int i = 0; i < linkedList.size(); i++) {
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener != null) {
                                // The listener receives the list itself. An empty list array gives
                                // an empty list, not a failure.
                                listener.moneySuccess(arrayList);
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

    public void setMm(String mm) {
        this.mm = mm;
    }

    public void setType(String type) {
        this.type = type;
    }
}
