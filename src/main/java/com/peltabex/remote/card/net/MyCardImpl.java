/*
 * Loads a shop's card list page by page and keeps all loaded rows in one list held by the
 * instance. getList sends a GET with action youhui_shop_coupon_list, start_page and msi_bh, with
 * cache expiry set to 0 so each page comes from the server. page is a final parameter captured by
 * the callback, so each reply is judged by the page it was requested with. On status 1 the list
 * array is parsed by Gson and appended to the field list, and the whole list goes to listSuccess.
 * Status 0 goes to listFailed with msg; transport and parse failures go to error(). Replies append
 * in arrival order.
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
import com.peltabex.remote.card.bean.MyCardBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCardImpl implements MyCardDao {
    /**
     * A new MyCardImpl starts empty; the same list instance is handed to every listSuccess call.
     */
    private ArrayList<MyCardBean> arrayList=new ArrayList<>();
    @Override
    public void getList(String shopID, final String page, final MyCardListener listener) {
        HttpUtils utils=new HttpUtils();
        // Expiry 0 stops HttpUtils from reusing a cached page, so later pages and reloads show
        // current rows.
        utils.configCurrentHttpCacheExpiry(0);
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","youhui_shop_coupon_list");
        params.addQueryStringParameter("start_page",page);
        params.addQueryStringParameter("msi_bh",shopID);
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
                    // Statuses other than 0 and 1 reach no listener
                    // method.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener!=null){
                                // A status 0 reply without msg throws and becomes error().
                                listener.listFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // "0" and "" (all rows) reset, and any other page value appends. For
                            // example, pages "0", "1", "2" of 10 items each give 10, 20, then 30
                            // entries.
                            if (page.equals("0")||page.equals("")){
                                arrayList.clear();
                            }
                            // The clear above has already run, so a reset-page reply without list
                            // leaves the list empty and the listener gets error().
                            JSONArray array=object.getJSONArray("list");
                            Gson gson=new Gson();
                            // A TypeToken is needed because the generic element type is otherwise
                            // erased and Gson could not build MyCardBean items.
                            Type type=new TypeToken<LinkedList<MyCardBean>>(){}.getType();
                            LinkedList<MyCardBean>linkedList=gson.fromJson(array.toString(),type);
                            for (int i=0;i<linkedList.size();i++){
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener!=null){
                                // The shared field list is passed, so the listener sees later
                                // appends in the same object.
                                listener.listSuccess(arrayList);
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
