/*
 * Loads a list of FirstServerBean entries for the stored user with an all_service_shop POST
 * through xUtils, and hands it to a ServerClassListener. On status 1 the list field is parsed with
 * Gson and copied into the instance's arrayList. That same list object is then passed to
 * serverSuccess. Status 0 goes to serverFailed with the server's msg. Network failures and
 * unreadable replies go to serverFailed with a fixed message.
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
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.dao.ServerClassListener;
import com.peltabex.remote.dao.all_service_shopDao;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class all_service_shopImpl implements all_service_shopDao {
    /**
     * This list is passed by reference to serverSuccess. A listener that keeps it sees its
     * contents replaced when a later call on this instance succeeds.
     */
    private ArrayList<FirstServerBean> arrayList = new ArrayList<>();

    @Override
    public void getData(Context context, final ServerClassListener listener) {
        // A new HttpUtils is made for each call, and only action and mra_bh are sent, both in the
        // query string.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "all_service_shop");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (listener != null) {
                            listener.serverFailed("请求超时，请重试");
                        }

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        try {
                            // Status 0 passes msg to serverFailed, and status 1 parses the list
                            // field. Other statuses call nothing; parse errors call serverFailed.
                            JSONObject object = new JSONObject(info.result);
                            int status = object.getInt("status");
                            switch (status) {
                                case 0:
                                    if (listener != null) {
                                        listener.serverFailed(object.getString("msg"));
                                    }
                                    break;
                                case 1:
                                    // The list is parsed before arrayList is cleared. So a reply
                                    // whose list field is missing or not an array throws here, and
                                    // the previous contents are kept.
                                    JSONArray array = object.getJSONArray("list");
                                    Type type = new TypeToken<LinkedList<FirstServerBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    // Gson turns each element into a FirstServerBean. An empty
                                    // array gives an empty list, and serverSuccess is still called
                                    // with an empty arrayList.
                                    LinkedList<FirstServerBean> list = gson.fromJson(array.toString(), type);
                                    // Refills the field list in server order rather than using a
                                    // fresh one.
                                    arrayList.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        arrayList.add(list.get(i));
                                    }
                                    if (listener != null) {
                                        listener.serverSuccess(arrayList);
                                    }

                                    break;

                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.serverFailed("请求超时，请重试");
                            }
                        }

                    }

                });

    }

}
