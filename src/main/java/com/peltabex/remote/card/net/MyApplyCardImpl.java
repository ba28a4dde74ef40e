/*
 * Loads the current shop's applied-card list page by page, keeping the rows of successive pages in
 * one list. Callers set page, sis_uzt and key_name through the setters, then call getCardList.
 * That sends them with the shop id from Config as a GET with cache expiry 0. The callback reads
 * the page field when the reply arrives, not when the request was made. Status 1 with page "0"
 * clears the list, and any other page appends. The listener then receives the whole accumulated
 * list. Status 0 goes to cardFailed with msg; transport or parse failures go to error().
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
import com.peltabex.remote.card.bean.MyApplyCardBean;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplyCardImpl implements MyApplyCardDao {
    /**
     * Rows gathered across pages. The same instance goes to cardSuccess each time, so a list the
     * listener holds keeps changing as later pages arrive.
     */
    private ArrayList<MyApplyCardBean> arrayList=new ArrayList<>();
    /**
     * Sent as start_page and compared with "0" in onSuccess, so it must be set before getCardList
     * is first called.
     */
    private String page;
    /**
     * Sent as the sis_uzt query value.
     */
    private String sis_uzt;
    /**
     * Sent as the key_name query value.
     */
    private String key_name;
    @Override
    public void getCardList(Context context,final MyApplyCardListener listener) {
        HttpUtils utils=new HttpUtils();
        utils.configCurrentHttpCacheExpiry(0);
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","youhui_my_coupon_list");
        // The shop id is looked up from Config through the context on every call.
        params.addQueryStringParameter("msi_bh", Config.getshopID(context));
        params.addQueryStringParameter("start_page",page);
        params.addQueryStringParameter("sis_uzt",sis_uzt);
        params.addQueryStringParameter("key_name",key_name);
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
                    switch (object.getInt("status")){
                        case 0:
                            if (listener!=null){
                                // A missing msg throws and becomes error() instead.
                                listener.cardFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // Only "0" resets; unlike MyCardImpl, an empty page appends. Example:
                            // page "0" with 10 rows gives 10, then "1" with 10 gives 20, then "0"
                            // with 5 gives 5. If setPage changes the field before a reply arrives,
                            // the new value decides.
                            if (page.equals("0")){
                                arrayList.clear();
                            }
                            // A status 1 reply without a list array throws JSONException, which is
                            // caught and reported through the listener's error().
                            JSONArray array=object.getJSONArray("list");
                            Gson gson=new Gson();
                            // The TypeToken keeps the element type, which Gson needs to build
                            // MyApplyCardBean objects rather than generic maps.
                            Type type=new TypeToken<LinkedList<MyApplyCardBean>>(){}.getType();
                            LinkedList<MyApplyCardBean>linkedList=gson.fromJson(array.toString(),type);
                            for (int i=0;i<linkedList.size();i++){
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener!=null){
                                // The field list itself is passed, not a copy.
                                listener.cardSuccess(arrayList);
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

    public String getPage() {
        return page;
    }

    /**
     * Takes effect on the next getCardList and on any reply still outstanding.
     */
    public void setPage(String page) {
        this.page = page;
    }

    public String getSis_uzt() {
        return sis_uzt;
    }

    public void setSis_uzt(String sis_uzt) {
        this.sis_uzt = sis_uzt;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }
}
