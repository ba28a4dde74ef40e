/*
 * Fetches one page of a demand-order list (action grAjax_list) and accumulates the decoded
 * CustomerdemandOrderBean items in a list that lives as long as this object. getData sends the
 * type, the page and the user id from the context. The callback empties the list when the page is
 * "0", appends the items decoded by Gson, and hands the whole accumulated list to the listener.
 * Pages are expected in order from "0" on one instance, or the list mixes unrelated pages.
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
import com.peltabex.remote.bean.CustomerdemandOrderBean;
import com.peltabex.remote.dao.CustomerdemandOrderDao;
import com.peltabex.remote.dao.CustomerdemandOrderListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerdemandOrderImpl implements CustomerdemandOrderDao {
    /**
     * Shared across every getData call on this instance. Only a page-"0" reply clears it, and the
     * listener receives this same object rather than a copy.
     */
    private ArrayList<CustomerdemandOrderBean> arrayList = new ArrayList<>();

    @Override
    public void getData(Context context, String type, final String page, final CustomerdemandOrderListener customerdemandOrderListener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action", "grAjax_list");
        requestParams.addQueryStringParameter("mra_bh", Config.getUserID(context));
        requestParams.addQueryStringParameter("type", type);
        // The page string is sent as given and later compared with "0". For example "00" is sent
        // to the server but appends to the list instead of resetting it.
        requestParams.addQueryStringParameter("start_page", page);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/ShopApp.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException httpException, String msg) {
                if (customerdemandOrderListener != null) {
                    // A transport failure gives error() with no message, while status 0 gives
                    // customerFailed with the server's msg.
                    customerdemandOrderListener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Status values other than 0 and 1 trigger no callback and leave the list
                    // untouched.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (customerdemandOrderListener != null) {
                                customerdemandOrderListener.customerFailed(jsonObject.getString("msg"));
                                break;
                            }
                            break;
                        case 1:
                            // The first page replaces the accumulated list
                            if (page.equals("0")) {
                                CustomerdemandOrderImpl.this.arrayList.clear();
                            }
                            // The list is cleared before "list" is read. A status-1 body without a
                            // "list" array therefore leaves the list empty, and the JSONException
                            // is reported through error().
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            // The TypeToken captures LinkedList<CustomerdemandOrderBean>, so Gson
                            // creates real bean objects and the cast in the loop below holds.
                            Type type = new TypeToken<LinkedList<CustomerdemandOrderBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // An empty JSON array gives an empty list; the listener then still
                            // gets the earlier pages.
                            LinkedList linkedList = (LinkedList) gson.fromJson(jsonArray.toString(), type);
                            for (int i = 0; i < linkedList.size(); i++) {
                                CustomerdemandOrderImpl.this.arrayList.add((CustomerdemandOrderBean) linkedList.get(i));
                            }
                            if (customerdemandOrderListener != null) {
                                // msg is read only after the items were appended. If it is
                                // missing, the list keeps the new page but the listener receives
                                // error().
                                customerdemandOrderListener.customerSuccess(CustomerdemandOrderImpl.this.arrayList, jsonObject.getString("msg"));
                                break;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (customerdemandOrderListener != null) {
                        customerdemandOrderListener.error();
                    }
                }
            }
        });
    }
}
