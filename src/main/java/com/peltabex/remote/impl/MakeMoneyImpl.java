/*
 * Loads the paged hallhome_list listing into a list this object keeps. The listing is filtered by
 * area, city, type, location and distance values held in fields. Those fields are set through the
 * setters before getData, and each call sends all of them plus the page number. On status 1 the
 * returned list is parsed with Gson and merged into arrayList. The listener gets only the server
 * msg, so callers read the records through getArrayList afterwards. Status 0 reports msg through
 * makeFailed, while transport failures and JSON errors go to error().
 */
package com.peltabex.remote.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.MakeMoneyBean;
import com.peltabex.remote.dao.MakeMoneyDao;
import com.peltabex.remote.dao.MakeMoneyListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚钱主页的实现类
 *
 */
public class MakeMoneyImpl implements MakeMoneyDao {
    /**
     * These filter values are sent as query parameters on every getData call; a field that is
     * never set stays null.
     */
    private String quid;//区id
    private String cityid;//城市ID
    private String twm_type;
    private String bigtype;
    private String twm_zt;
    /**
     * Holds records across pages: a page "0" response empties it and later pages append. It
     * therefore holds everything loaded since the last first-page load.
     */
    private ArrayList<MakeMoneyBean> arrayList = new ArrayList<MakeMoneyBean>();
    private String lng;
    private String lat;
    private String juli;
    private String juli_type;

    @Override
    public void getData(final String page, final MakeMoneyListener listener) {
        // Every value below is added as a query-string parameter while the request itself is sent
        // as POST.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "hallhome_list");
        params.addQueryStringParameter("quid", quid);
        params.addQueryStringParameter("cityid", cityid);
        params.addQueryStringParameter("twm_type", twm_type);
        params.addQueryStringParameter("bigtype", bigtype);
        params.addQueryStringParameter("twm_zt", twm_zt);
        params.addQueryStringParameter("lng", lng);
        params.addQueryStringParameter("lat", lat);
        params.addQueryStringParameter("juli", juli);
        params.addQueryStringParameter("juli_type", juli_type);
        // page is sent as start_page and also decides, on success, whether arrayList is emptied.
        // It is final because the callback reads it.
        params.addQueryStringParameter("start_page", page);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.makeFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // Page "0" is a fresh load, so earlier pages are dropped; any other
                            // page appends. The clear happens after "list" is read, so a response
                            // without it keeps the list as it was.
                            JSONArray array = object.getJSONArray("list");
                            // The TypeToken keeps the generic LinkedList<MakeMoneyBean> type
                            // through erasure so Gson builds MakeMoneyBean elements.
                            Type type = new TypeToken<LinkedList<MakeMoneyBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            LinkedList<MakeMoneyBean> users = gson.fromJson(array.toString(), type);
                            if (page.equals("0")) {
                                arrayList.clear();
                            }
                            // Records are appended in the order the server returned them. For
                            // example, page "0" with 10 items then page "1" with 10 items leaves
                            // 20 in arrayList.
                            for (int i = 0; i < users.size(); i++) {
                                arrayList.add(users.get(i));
                            }
                            if (listener != null) {
                                // Only msg is passed on; the records reach the caller through
                                // getArrayList.
                                listener.makeSuccess(object.getString("msg"));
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

    public String getQuid() {
        return quid;
    }

    public void setQuid(String quid) {
        this.quid = quid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getTwm_type() {
        return twm_type;
    }

    public void setTwm_type(String twm_type) {
        this.twm_type = twm_type;
    }

    public String getBigtype() {
        return bigtype;
    }

    public void setBigtype(String bigtype) {
        this.bigtype = bigtype;
    }

    public String getTwm_zt() {
        return twm_zt;
    }

    public void setTwm_zt(String twm_zt) {
        this.twm_zt = twm_zt;
    }

    /**
     * Returns the live list, not a copy, so later loads change what the caller holds.
     */
    public ArrayList<MakeMoneyBean> getArrayList() {
        return arrayList;
    }

    /**
     * Later loads go into the given list; the list held before is no longer touched.
     */
    public void setArrayList(ArrayList<MakeMoneyBean> arrayList) {
        this.arrayList = arrayList;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getJuli_type() {
        return juli_type;
    }

    public void setJuli_type(String juli_type) {
        this.juli_type = juli_type;
    }
}
