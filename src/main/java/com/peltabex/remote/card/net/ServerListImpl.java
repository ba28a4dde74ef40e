/*
 * Loads a shop's product list page by page into one list held by the instance. getList sends a GET
 * with action youhui_pdt_list, msi_bh and start_page, after setting cache expiry to 0 so pages
 * always come from the server. The final page parameter is captured by the callback, so the reset
 * decision uses the page that was requested. On status 1 the list array is parsed with Gson and
 * appended, and the full list goes to getSuccess. Status 0 goes to getFailed with msg; transport
 * failures and unparsable replies go to error(). When several pages are in flight, they append in
 * reply order.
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
import com.peltabex.remote.card.bean.ServerListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListImpl implements ServerListDao {
    /**
     * Gathered rows across pages; the same instance is passed to every getSuccess call.
     */
    private ArrayList<ServerListBean>arrayList=new ArrayList<>();
    @Override
    public void getList(String shopid, final String page, final ServerListListener listener) {
        HttpUtils utils=new HttpUtils();
        // Expiry 0 keeps HttpUtils from returning a cached page.
        utils.configCurrentHttpCacheExpiry(0);
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","youhui_pdt_list");
        params.addQueryStringParameter("msi_bh",shopid);
        params.addQueryStringParameter("start_page",page);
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
                                // Without msg this throws and the listener gets error() instead.
                                listener.getFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // Both "0" and "" reset here, as in MyCardImpl. For example, "" then
                            // "1" with 10 items each gives 10, then 20.
                            if (page.equals("0")||page.equals("")){
                                arrayList.clear();
                            }
                            // A reset page with no list in the reply has already cleared the rows,
                            // leaving an empty list and an error() call.
                            JSONArray array=object.getJSONArray("list");
                            Gson gson=new Gson();
                            // The TypeToken carries the element type so Gson builds ServerListBean
                            // objects.
                            Type type=new TypeToken<LinkedList<ServerListBean>>(){}.getType();
                            LinkedList<ServerListBean>linkedList=gson.fromJson(array.toString(),type);
                            for (int i=0;i<linkedList.size();i++){
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener!=null){
                                // The listener gets the shared field list, not a snapshot, so
                                // later pages change it.
                                listener.getSuccess(arrayList);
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
