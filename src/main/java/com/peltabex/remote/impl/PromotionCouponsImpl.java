/*
 * Loads the signed-in user's promotion coupon list one page at a time and keeps the pages in this
 * object's list. PromotionCoupons posts the page number. On status 1 it converts the reply's list
 * array into SticketBean objects with Gson and appends them to data, clearing it first when the
 * page is "0". A caller reads the result through getData after onPcsuccess. Status 0 goes to
 * onPcFail with the message, and transport or parse errors go to error.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.SticketBean;
import com.peltabex.remote.dao.PromotionCouponsDao;
import com.peltabex.remote.dao.PromotionCouponsListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广活动优惠券列表
 *
 */
public class PromotionCouponsImpl implements PromotionCouponsDao {

    /**
     * Pages accumulate here: page "0" starts the list again, and each later page appends, so two
     * pages of 10 leave 20 items.
     */
    private ArrayList<SticketBean> data = new ArrayList<SticketBean>();

    /**
     * start_page is compared to "0" as an exact string, so "00" or " 0" appends to the list
     * instead of starting it again.
     */
    @Override
    public void PromotionCoupons(Context con, String start_page, final PromotionCouponsListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("action", "tuiguang_cop");
        param.addQueryStringParameter("mra_bh", Config.getUserID(con));
        param.addQueryStringParameter("start_page",start_page);
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?",
                param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (listener != null) {
                            listener.error();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            switch (json.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.onPcFail(json.getString("msg"));
                                    }
                                    break;
                                case 1:
                                    // list赋值
                                    if ("0".equals(start_page)) {
                                        data.clear();
                                    }
                                    final JSONArray array = json.getJSONArray("list");
                                    // The anonymous TypeToken subclass keeps the generic type, so
                                    // Gson builds SticketBean elements instead of plain maps.
                                    Type userType = new TypeToken<LinkedList<SticketBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    // The array is turned back into text for Gson to parse; an
                                    // empty array yields an empty list and adds nothing.
                                    LinkedList<SticketBean> userdata = gson.fromJson(array.toString(), userType);
                                    // Items are appended in reply order, after any kept from
                                    // earlier pages.
                                    for (int i = 0; i < userdata.size(); i++) {
                                        data.add(userdata.get(i));
                                    }
                                    if (listener != null) {
                                        listener.onPcsuccess(json.getString("msg"));
                                    }
                                    break;

                                default:
                                    // Any other status leaves data as it was and calls no listener
                                    // method.
                                    break;
                            }
                        } catch (JSONException e) {
                            // A missing list key stops before anything is appended. A missing msg
                            // is read after appending, so items are added. Either way error() is
                            // called.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.error();
                            }
                        }
                    }
                });
    }

    /**
     * Returns the field itself rather than a copy, so the caller's reference sees later appends
     * and the clear on a "0" page.
     */
    public ArrayList<SticketBean> getData() {
        return data;
    }

    /**
     * Replaces the list that later pages append to or clear.
     */
    public void setData(ArrayList<SticketBean> data) {
        this.data = data;
    }
}
