/*
 * Fetches the service unit list and keeps the latest result in one list owned by the instance.
 * selectUnit logs and sends a POST whose only parameter is action select_serve_unit. Query-string
 * parameters in xUtils go into the URL, so the action is not sent in a body. There is no paging:
 * each status 1 reply clears the field list and refills it. The listener therefore holds the same
 * instance, which is replaced in place on the next success. Every failure reaches onFail: status 0
 * carries the server msg, while transport errors and unparsable replies carry the fixed text
 * "请求超时，请重试".
 */
package com.peltabex.remote.card.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.UnitBean;
import com.peltabex.remote.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家分类信息
 *
 */
public class ServeUnitImpl implements ServeUnitDao {
    /**
     * Holds the most recent unit list; every onSussecc call receives this same instance.
     */
    private ArrayList<UnitBean> arrayList = new ArrayList<UnitBean>();
    @Override
    public void selectUnit(Context context, final ServerUnitListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "select_serve_unit");
        // Logs the request parameters before sending.
        LogUtils.LogURL("商家分类信息", params.getQueryStringParams().toString());
        utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject object = new JSONObject(arg0.result);
                    // Status 0 passes the server msg to onFail, and status 1 parses list. Other
                    // values call neither method.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                // A missing msg throws and ends in onFail with the fixed timeout
                                // text.
                                listener.onFail(object.getString("msg").toString());
                            }
                            break;
                        case 1:
                            // A status 1 reply without list throws before the clear below, so the
                            // previous units stay and onFail is called.
                            JSONArray array = object.getJSONArray("list");
                            Type type = new TypeToken<LinkedList<UnitBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            LinkedList<UnitBean> linkedList = gson.fromJson(array.toString(), type);
                            // Clearing after parsing means the old contents are replaced only once
                            // a new list has been read.
                            arrayList.clear();
                            for (int i = 0; i < linkedList.size(); i++) {
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener != null) {
                                listener.onSussecc(arrayList);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFail("请求超时，请重试");
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    // Same fixed message as the parse-failure path, so the two cases look
                    // identical to the listener.
                    listener.onFail("请求超时，请重试");
                }
            }
        });
    }
}
