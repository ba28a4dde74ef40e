/*
 * Loads the current user's card records page by page with a my_dis_cop request and keeps them in
 * data. getCard sends the user id from Config, a type and start_page. On status 1 the list array
 * is parsed with Gson and merged into data. cardSuccess then reports the server msg, and callers
 * read the cards through getData. Status 0 sends msg to cardFailed, while transport failures and
 * JSON errors go to error().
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
import com.peltabex.remote.bean.CardBean;
import com.peltabex.remote.dao.MyCardDao;
import com.peltabex.remote.dao.MyCardListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的卡券的实现类
 *
 */
public class MyCardImpl implements MyCardDao {
    /**
     * Kept across getCard calls: a start_page "0" success empties it and other pages append. It
     * therefore holds all cards loaded since the last first page.
     */
    private ArrayList<CardBean> data = new ArrayList<CardBean>();

    /**
     * This makes no request. It returns the live list, not a copy, so later loads change what the
     * caller holds.
     */
    public ArrayList<CardBean> getData() {
        return data;
    }

    @Override
    public void getCard(Context context, String type, final String start_page, final MyCardListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "my_dis_cop");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        // type is sent as a filter, but data does not record it. A type change therefore needs a
        // start_page "0" load to drop cards of the old type.
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("start_page", start_page);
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
                                listener.cardFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // Clearing only on status 1 means a failed reload keeps the cards
                            // already loaded. The clear runs after "list" is parsed, so a response
                            // without it keeps the list.
                            JSONArray arraydata = object.getJSONArray("list");
                            Type datatype = new TypeToken<LinkedList<CardBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            LinkedList<CardBean> users = gson.fromJson(arraydata.toString(), datatype);
                            if (start_page.equals("0")) {
                                data.clear();
                            }
                            // Cards are appended in server order: a first page of 10 then a second
                            // page of 10 leaves 20 entries.
                            for (int i = 0; i < users.size(); i++) {
                                data.add(users.get(i));
                            }
                            if (listener != null) {
                                // Only msg is reported; the cards are read from getData.
                                listener.cardSuccess(object.getString("msg"));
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
