/*
 * Fetches four message counts for the current user with a msg_count request. The user id comes
 * from Config through the Context, and the response status chooses the callback. On status 1 the
 * four integer counts plus msg go to countSuccess. Status 0 sends the server msg to countFailed. A
 * transport failure or a body that fails to parse sends a fixed retry message to the same
 * countFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.MessageCountDao;
import com.peltabex.remote.dao.MessageCountLinstenr;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息条数的实现类
 *
 */
public class MessageCountImpl implements MessageCountDao {
    @Override
    public void getData(Context context, final MessageCountLinstenr linstenr) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "msg_count");
        // The user id is read when getData runs, not when this object is created.
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // This class has no separate error callback: countFailed carries either the server
                // msg or this fixed text.
                if (linstenr != null) {
                    linstenr.countFailed("请求超时，请重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Only statuses 0 and 1 reach the listener; any other status ends the callback
                    // with no call.
                    switch (object.getInt("status")) {
                        case 0:
                            if (linstenr != null) {
                                linstenr.countFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            if (linstenr != null) {
                                // All four counts and msg must be present. If any getInt fails,
                                // the JSONException skips countSuccess and countFailed runs.
                                // Counts are passed in the order yonghuweicount, yonghuzongcount,
                                // xitongweicount, xitongzongcount.
                                linstenr.countSuccess(object.getInt("yonghuweicount"), object.getInt("yonghuzongcount"), object.getInt("xitongweicount"), object.getInt("xitongzongcount"), object.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (linstenr != null) {
                        linstenr.countFailed("请求超时，请重试");
                    }
                }
            }
        });
    }
}
