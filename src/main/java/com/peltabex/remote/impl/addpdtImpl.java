/*
 * Sends a product to the shop API as an addpdt form POST and reports through an addpdtListener.
 * Callers set ten string fields, and then addpdt sends them with the stored user ID. The parameter
 * set is logged through LogUtils before the request goes out. Status 1 calls addpdtsuccess and
 * status 0 calls addpdtfail, each with the server's msg. Network failures and unreadable replies
 * call addpdtfail with a fixed message, and other statuses produce no callback.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltabex.remote.dao.addpdtDao;
import com.peltabex.remote.dao.addpdtListener;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.LogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class addpdtImpl implements addpdtDao {
    /**
     * These are the same keys UpDataPdtImpl sends, minus mtp_bh. Each field stays null until its
     * setter runs.
     */
    private String shoptype ;
    private String shop_catp;
    private String shopsername;
    private String shopcontent;
    private String shopadvantage;
    private String mtp_pcat;
    /**
     * lowpay and standardpay are strings and pass through unchecked, so any format rule is applied
     * by the server.
     */
    private String lowpay;
    private String standardpay;
    private String shopstate;
    private String img;

    @Override
    public void addpdt(Context context, final addpdtListener listener) {
        // A new client is built for each call, with ports 80 for HTTP and 443 for HTTPS.
        final AsyncHttpClient Client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("action", "addpdt");
        params.put("mra_bh", Config.getUserID(context)) ;
        params.put("shoptype",shoptype) ;
        params.put("shop_catp", shop_catp);
        params.put("shopsername",shopsername) ;
        params.put("shopcontent", shopcontent);
        params.put("shopadvantage", shopadvantage);
        params.put("mtp_pcat", mtp_pcat);
        params.put("lowpay", lowpay);
        params.put("standardpay", standardpay);
        params.put("shopstate", shopstate);
        params.put("img", img);
        // Logs the parameters as built, including the user ID, before post is called. This runs
        // even when the request later fails.
        LogUtils.Log(params.toString());
        Client.post("https://app.shop-api.example/api/ShopApp.ashx?", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (listener != null) {
                            listener.addpdtfail("请求超时，请重试");
                        }
                    }

                    // Both failure overloads report the same fixed message, whatever the status
                    // code or body.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        if (listener != null) {
                            listener.addpdtfail("请求超时，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                        try {
                            int status = object.getInt("status");
                            switch (status) {
                                case 0:
                                    if (listener != null) {
                                        // On status 0 a missing msg makes getString throw, and the
                                        // catch reports the fixed message instead.
                                        listener.addpdtfail(object.getString("msg"));
                                    }
                                    break;
                                case 1:
                                    if (listener != null) {
                                        // optString returns an empty string when msg is missing,
                                        // so a status 1 reply without msg still reaches
                                        // addpdtsuccess. In UpDataPdtImpl, the same reply becomes
                                        // a failure.
                                        listener.addpdtsuccess(object.optString("msg"));
                                    }

                                    break;

                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Reached when status is missing or not an integer, or when msg is
                            // absent on status 0.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.addpdtfail("请求超时，请重试");
                            }
                        }

                    }
                });
    }

    public String getShoptype() {
        return shoptype;
    }

    /**
     * The setters only store values, and addpdt reads the fields at call time.
     */
    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getShop_catp() {
        return shop_catp;
    }

    public void setShop_catp(String shop_catp) {
        this.shop_catp = shop_catp;
    }



    public String getShopsername() {
        return shopsername;
    }

    public void setShopsername(String shopsername) {
        this.shopsername = shopsername;
    }

    public String getShopcontent() {
        return shopcontent;
    }

    public void setShopcontent(String shopcontent) {
        this.shopcontent = shopcontent;
    }

    public String getShopadvantage() {
        return shopadvantage;
    }

    public void setShopadvantage(String shopadvantage) {
        this.shopadvantage = shopadvantage;
    }

    public String getMtp_pcat() {
        return mtp_pcat;
    }

    public void setMtp_pcat(String mtp_pcat) {
        this.mtp_pcat = mtp_pcat;
    }

    public String getLowpay() {
        return lowpay;
    }

    public void setLowpay(String lowpay) {
        this.lowpay = lowpay;
    }

    public String getStandardpay() {
        return standardpay;
    }

    public void setStandardpay(String standardpay) {
        this.standardpay = standardpay;
    }

    public String getShopstate() {
        return shopstate;
    }

    public void setShopstate(String shopstate) {
        this.shopstate = shopstate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


}
