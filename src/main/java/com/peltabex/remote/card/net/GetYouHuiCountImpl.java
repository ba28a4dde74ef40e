/*
 * Fetches a count with a parameterless GET (only action get_youhui_count) and hands it to a
 * GCountListener. Unlike most loaders here, every failure goes through onFail. A transport failure
 * and an unparsable reply both pass the fixed text "请求超时，请重试", so the listener cannot tell them
 * apart by message. A status 0 reply passes the server's msg instead. On status 1 the whole reply
 * is mapped onto a CountBean, and the bean goes to onSuccess together with msg.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.CountBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetYouHuiCountImpl implements GetYouHuiCountDao {
    @Override
    public void getdata(final GCountListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "get_youhui_count");
        utils.send(HttpRequest.HttpMethod.GET, "https://app.remote-shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    // A reply body that is not JSON throws here and reaches the catch, which sends
                    // the fixed timeout text.
                    JSONObject object = new JSONObject(info.result);
                    // Status 0 sends the server msg to onFail. Status 1 sends the bean and the
                    // same msg to onSuccess. Other status values call nothing; unparsable replies
                    // call onFail.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.onFail(object.getString("msg").toString());
                            }
                            break;
                        case 1:
                            Gson gson = new Gson();
                            // The whole reply object, not a nested field, is mapped onto
                            // CountBean.
                            CountBean bean = gson.fromJson(object.toString(), CountBean.class);
                            if (listener != null) {
                                // msg is read after the bean is built, so a status 1 reply lacking
                                // msg throws, the bean is dropped, and onFail gets the fixed text.
                                listener.onSuccess(bean, object.getString("msg").toString());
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
                    // Same fixed text as the parse-failure path.
                    listener.onFail("请求超时，请重试");
                }
            }
        });
    }
}
