/*
 * Fetches one product's detail from the shop API and reports the outcome to a
 * GetServerDetailListener. getDetail builds a GET request with action and mtp_bh, logs the query,
 * and hands it to xUtils HttpUtils, which answers later through the anonymous RequestCallBack. A
 * transport failure goes to error(). Otherwise the reply's status picks the route: detailFailed
 * with the server msg, or detailSuccess with the whole reply mapped by Gson onto a
 * ServerDetailBean. Every listener call is null-checked, so with a null listener the request still
 * runs but no one is told.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.ServerDetailBean;
import com.peltabex.remote.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServerDetailImpl implements GetServerDetailDao {
    @Override
    public void getDetail(String pdt_id, final GetServerDetailListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "youhui_select_pdt");
        // The caller's pdt_id travels under the mtp_bh query key.
        params.addQueryStringParameter("mtp_bh", pdt_id);
        // Logs the query parameters before the request is sent, so the logged values are exactly
        // the ones used.
        LogUtils.LogURL("服务详情参数", params.getQueryStringParams().toString());
        utils.send(HttpRequest.HttpMethod.GET, "https://app.remote-shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // A body that is not JSON throws here and ends in the catch block below.
                    JSONObject object=new JSONObject(responseInfo.result);
                    LogUtils.Log(object.toString());
                    // Only status 0 and 1 reach the listener. Any other value calls no listener
                    // method; a reply that is not JSON, or one without status, calls error().
                    switch (object.getInt("status")){
                        case 0:
                            if (listener!=null){
                                // A status 0 reply without msg throws JSONException, so the
                                // listener gets error() rather than detailFailed.
                                listener.detailFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson=new Gson();
                            // Gson maps the entire reply, including status and msg, onto the bean
                            // rather than a nested field.
                            ServerDetailBean bean=gson.fromJson(object.toString(),ServerDetailBean.class);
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
