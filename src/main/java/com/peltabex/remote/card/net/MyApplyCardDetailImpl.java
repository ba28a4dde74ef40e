/*
 * Fetches the detail of one applied card and reports it to a MyApplyCardDetailListener. getDetail
 * sends a GET with action youhui_my_coupon_detail and the caller's sis_bh. It first sets the
 * HttpUtils cache expiry to 0, so a repeated request is not answered from the library's cache. A
 * transport failure and a body that is not JSON both end in error(). A status 0 reply passes msg
 * to detailFailed. A status 1 reply is mapped whole by Gson onto a MyCardDetailBean and passed to
 * detailSuccess. Nothing is stored between calls.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.MyCardDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplyCardDetailImpl implements MyApplyCardDetailDao {
    @Override
    public void getDetail(String sis_bh, final MyApplyCardDetailListener listener) {
        HttpUtils utils=new HttpUtils();
        // Expiry 0 makes each call reach the server, so the detail reflects the card's current
        // state.
        utils.configCurrentHttpCacheExpiry(0);
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","youhui_my_coupon_detail");
        params.addQueryStringParameter("sis_bh",sis_bh);
        utils.send(HttpRequest.HttpMethod.GET, "https://app.remote-shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener!=null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object=new JSONObject(responseInfo.result);
                    // Status 0 and 1 are the only handled values. Anything else produces no
                    // callback; a reply that is not JSON gives error().
                    switch (object.getInt("status")){
                        case 0:
                            if (listener!=null){
                                // A missing msg throws JSONException and turns this into error().
                                listener.detailFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson=new Gson();
                            // Gson reads the entire reply, so the bean's fields must match
                            // top-level keys of the reply.
                            MyCardDetailBean bean=gson.fromJson(object.toString(),MyCardDetailBean.class);
                            if (listener!=null){
                                listener.detailSuccess(bean);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener!=null){
                        listener.error();
                    }
                }
            }
        });
    }
}
