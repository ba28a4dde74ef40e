/*
 * Fetches a list of Zhifubao entries of the given type for the stored user with a bank_list POST,
 * and keeps them in alist, which callers read through getAlist. The listener is only told the
 * outcome. zhifubaosuccess gets the server's msg after alist has been refilled, zhifubaofail gets
 * msg on status 0, and error is called on network or parse failures. So a caller calls zhifubao,
 * waits for zhifubaosuccess, and then reads getAlist.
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
import com.peltabex.remote.bean.Zhifubao;
import com.peltabex.remote.dao.ZhifubaoDao;
import com.peltabex.remote.dao.ZhifubaoListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhifubaoImpl implements ZhifubaoDao {
    /**
     * This list is shared across calls on one instance, and each status 1 reply clears and refills
     * it in place.
     */
    private ArrayList<Zhifubao> alist = new ArrayList<Zhifubao>();

    /**
     * Returns the live list, not a copy, so a later successful call changes what any holder of
     * this reference sees.
     */
    public ArrayList<Zhifubao> getAlist() {
        return alist;
    }

    @Override
    public void zhifubao(Context context, String type, final ZhifubaoListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "bank_list");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("type", type);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.error();
                }


            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject object;
                try {
                    object = new JSONObject(responseInfo.result);
                    int status = object.getInt("status");
                    switch (status) {
                        case 0:
                            if(listener != null)
                            {
                                listener.zhifubaofail(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // Cleared before the list is read. If the list field is missing, the
                            // JSONException leaves alist empty and the listener's error is called.
                            alist.clear();
                            JSONArray array = object.getJSONArray("list");
                            Type listType = new TypeToken<LinkedList<Zhifubao>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // Gson maps each array element to a Zhifubao. An empty list field
                            // gives an empty list, and success is still reported with alist empty.
                            LinkedList<Zhifubao> list = gson.fromJson(array.toString(), listType);
                            for (int i = 0; i < list.size(); i++) {
                                alist.add(list.get(i));
                            }
                            if(listener != null)
                            {
                                // msg is read only after the list is filled. So a reply like
                                // {"status":1,"list":[...]} without msg leaves alist filled but
                                // calls error.
                                listener.zhifubaosuccess(object.getString("msg"));
                            }
                            break;

                        default:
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
