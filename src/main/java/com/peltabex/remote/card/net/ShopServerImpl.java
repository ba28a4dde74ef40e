/*
 * Fetches a shop's service entries and delivers them as a fresh list on each success. getServer
 * logs, then sends a POST carrying action all_service_shop_sign and msi_bh in the URL query. A
 * transport failure goes to error(). A reply is parsed for status: 0 passes msg to serverFailed,
 * and 1 parses the list array with Gson. The rows are copied into a newly created ArrayList that
 * replaces the field and goes to serverSuccess. Because the list is new each time, lists handed
 * out earlier are not changed by later replies. There is no paging.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.ShopServerBean;
import com.peltabex.remote.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServerImpl implements ShopServerDao {
    /**
     * Holds only the list from the latest successful reply; it is replaced, not cleared.
     */
    private ArrayList<ShopServerBean>arrayList=new ArrayList<>();
    @Override
    public void getServer(String shopid, final ShopServerListener listener) {
        HttpUtils utils=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action", "all_service_shop_sign");
        params.addQueryStringParameter("msi_bh", shopid);
        // Logs the query parameters before the request is sent.
        LogUtils.LogURL("店铺访问信息", params.getQueryStringParams().toString());
        utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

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
                    // Only statuses 0 and 1 are handled. Any other status value
                    // produces no callback.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener!=null){
                                // A status 0 reply without msg throws, so error() is called
                                // instead.
                                listener.serverFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // With status 1 and no list, JSONException is thrown and caught, so
                            // error runs instead of serverSuccess.
                            JSONArray array=object.getJSONArray("list");
                            Gson gson=new Gson();
                            // The TypeToken keeps the ShopServerBean element type for Gson despite
                            // erasure.
                            Type type=new TypeToken<LinkedList<ShopServerBean>>(){}.getType();
                            LinkedList<ShopServerBean>linkedList=gson.fromJson(array.toString(),type);
                            // Building a new list here is what keeps earlier results unchanged.
                            arrayList=new ArrayList<>();
                            for (int i=0;i<linkedList.size();i++){
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener!=null){
                                listener.serverSuccess(arrayList);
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
