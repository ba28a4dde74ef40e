/*
 * Fetches the current user's my_count figures and delivers them as a MyCountBean. The user id is
 * read from Config through the given Context. Status 1 parses the whole response with Gson into
 * the bean for countSuccess. Status 0 passes the server msg to countFailed, and transport failures
 * or bodies that fail to parse call error(). Nothing is stored in this object, so each call stands
 * alone.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.MyCountBean;
import com.peltabex.remote.dao.MyCountDao;
import com.peltabex.remote.dao.MyCountListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的计数的实现类
 *
 */
public class MyCountImpl implements MyCountDao {
    @Override
    public void getCount(Context context, final MyCountListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "my_count");
        // mra_bh is resolved when getCount runs, so the counts belong to whichever user id Config
        // holds at that moment.
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // error() carries no message, unlike countFailed, so callers can tell a transport
                // or parse failure from a status 0 reply.
                if (listener != null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Other statuses produce no callback.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.countFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson = new Gson();
                            // Gson fills the bean from the top-level response keys, so the count
                            // fields are read beside status and msg.
                            MyCountBean bean = gson.fromJson(object.toString(), MyCountBean.class);
                            if (listener != null) {
                                listener.countSuccess(bean);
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
