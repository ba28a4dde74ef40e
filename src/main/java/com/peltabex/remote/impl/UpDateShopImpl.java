/*
 * Sends shop details together with the stored user ID to the shop API as one update_shop form
 * POST, and reports through a MyShopListener. Callers set the eleven string fields first, because
 * upData reads them only at the moment it builds the request. A reply with status 1 goes to
 * myshopSuccess and one with status 0 goes to myshopFailed, each with the server's msg. Network
 * failures and replies that cannot be read go to myshopFailed with one fixed message, and other
 * status values produce no callback.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltabex.remote.dao.MyShopDao;
import com.peltabex.remote.dao.MyShopListener;
import com.peltabex.remote.utils.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDateShopImpl implements MyShopDao {
    private String name;
    private String msi_aut;
    private String icon;
    private String qu_id;
    private String range;
    private String keyword;
    /**
     * lng and lat are kept and sent as strings. No numeric format or range is checked here, so the
     * server gets exactly the text the caller set.
     */
    private String lng;
    private String lat;
    private String dizhi;
    private String msi_zt;
    private String msi_rem;

    @Override
    public void upData(Context context, final MyShopListener listener) {
        // A new client is built for each call, with ports 80 and 443 passed for HTTP and HTTPS.
        final AsyncHttpClient Client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("action", "update_shop");
        params.put("mra_bh", Config.getUserID(context));
        params.put("name", name);
        params.put("msi_aut", msi_aut);
        params.put("msi_zt", msi_zt);
        params.put("icon", icon);
        params.put("qu_id", qu_id);
        params.put("range", range);
        params.put("keyword", keyword);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("dizhi", dizhi);
        params.put("msi_rem", msi_rem);
        // The call returns before any reply arrives, and results reach the listener only through
        // the handler below.
        Client.post("https://app.shop-api.example/api/ShopApp.ashx?", params,
                new JsonHttpResponseHandler() {
                    // Both failure overloads map every error, whatever its status code or body, to
                    // the same fixed message.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (listener != null) {
                            listener.myshopFailed("请求超时，请重试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        if (listener != null) {
                            listener.myshopFailed("请求超时，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // A missing or non-integer status throws JSONException and is reported
                            // with the fixed message rather than the server's text.
                            int status = response.getInt("status");
                            switch (status) {
                                case 0:
                                    if (listener != null) {
                                        // msg is read only inside each branch. If it is absent,
                                        // getString throws and the catch sends the fixed message
                                        // instead.
                                        listener.myshopFailed(response.getString("msg"));
                                    }

                                    break;
                                case 1:
                                    if (listener != null) {
                                        listener.myshopSuccess(response.getString("msg"));
                                    }

                                    break;

                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // For example, {"status":1} with no msg reaches here after getString
                            // fails, so a status 1 reply is reported to the listener as
                            // myshopFailed.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.myshopFailed("请求超时，请重试");
                            }
                        }

                    }
                });
    }

    /**
     * The getters return the stored values unchanged. upData reads the fields directly, not
     * through these.
     */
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

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsi_aut() {
        return msi_aut;
    }

    public void setMsi_aut(String msi_aut) {
        this.msi_aut = msi_aut;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getQu_id() {
        return qu_id;
    }

    public void setQu_id(String qu_id) {
        this.qu_id = qu_id;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMsi_zt() {
        return msi_zt;
    }

    public void setMsi_zt(String msi_zt) {
        this.msi_zt = msi_zt;
    }

    public String getMsi_rem() {
        return msi_rem;
    }

    public void setMsi_rem(String msi_rem) {
        this.msi_rem = msi_rem;
    }
}
