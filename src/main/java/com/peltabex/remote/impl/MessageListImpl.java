/*
 * Loads the current user's message list page by page with a msg_list request and keeps the merged
 * results in arrayList. Each call sends the user id from Config, start_page and a type tag. On
 * status 1 the list array is parsed with Gson, arrayList is emptied when page is "0", and the new
 * items are appended. The listener then gets only msg through onSuccess. Status 0, transport
 * failures and JSON errors all go to onFailed, the last two with a fixed retry message.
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
import com.peltabex.remote.bean.MessageListBean;
import com.peltabex.remote.dao.MessageListDao;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListImpl implements MessageListDao {
    /**
     * Shared across calls, this holds every message loaded since the last page "0" response, and
     * it is what getArrayList hands out.
     */
    private ArrayList<MessageListBean> arrayList=new ArrayList<MessageListBean>();
    @Override
    public void getData(Context context,final String page, String tag, final StringListener listener) {
        HttpUtils utils=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","msg_list");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("start_page",page);
        // tag is sent as type, but the list does not record which tag its items came from.
        // Switching tags therefore needs a page "0" load to drop the old items.
        params.addQueryStringParameter("type",tag);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener!=null){
                    listener.onFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object=new JSONObject(responseInfo.result);
                    // Statuses other than 0 and 1 produce no callback.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener!=null){
                                listener.onFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            JSONArray array=object.getJSONArray("list");
                            Type type=new TypeToken<LinkedList<MessageListBean>>(){}.getType();
                            Gson gson=new Gson();
                            LinkedList<MessageListBean> linkedList=gson.fromJson(array.toString(),type);
                            // The clear comes after list is parsed. A status 1 response without
                            // list raises JSONException first, and the old items stay.
                            if (page.equals("0")){
                                arrayList.clear();
                            }
                            // Items are appended in server order: page "0" with 5 items then page
                            // "1" with 5 items gives 10.
                            for (int i=0;i<linkedList.size();i++){
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener!=null){
                                listener.onSuccess(object.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener!=null){
                        listener.onFailed("请求超时，请重试");
                    }
                }
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so later loads change its contents.
     */
    public ArrayList<MessageListBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MessageListBean> arrayList) {
        this.arrayList = arrayList;
    }
}
