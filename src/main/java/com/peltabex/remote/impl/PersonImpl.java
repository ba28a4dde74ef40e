/*
 * Fetches the signed-in user's profile from the shop API and keeps it on this object for later
 * reads. getData posts get_person with the user number and the HTTP cache expiry set to 0. On
 * status 1 it fills the flags and text fields from the reply, then calls personSuccess. Until a
 * successful reply has arrived, the getters return defaults (false, null, 0), so a caller should
 * read them after personSuccess. Status 0 calls personFailed, and transport or parse errors call
 * error.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.PersonDao;
import com.peltabex.remote.dao.PersonListener;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人信息
 *
 */
public class PersonImpl implements PersonDao {

    /**
     * Each boolean flag comes from an integer in the reply: 0 maps to false, and any other number,
     * such as 1 or 2, maps to true.
     */
    private boolean is_pay;
    private boolean is_bank;
    private boolean is_wx;
    private boolean is_zhifubao;
    private String mra_nc;
    private String mra_img;
    private String mva_total;
    private String mra_rzt;
    private String mra_mzt;
    private String mra_fzt;
    private boolean is_shop;
    private boolean is_zhiyin;
    private String msi_aut;
    private String adress;
    private String msi_bh;
    /**
     * Read with getInt, so a non-numeric shopvip throws in the check loop before anything is
     * stored.
     */
    private int shopvip;

    @Override
    public void getData(Context con, final PersonListener listener) {
        HttpUtils http = new HttpUtils();
        // Sets the xUtils cache expiry to 0 for this HttpUtils instance, so no cached reply is
        // reused for this request.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("action", "get_person");
        param.addQueryStringParameter("mra_bh", Config.getUserID(con));
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?",
                param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (listener != null) {
                            // error() takes no argument, so the cause of the failure is not passed
                            // on.
                            listener.error();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            // Logs the parsed reply through LogUtils before the status is checked,
                            // on every status.
                            LogUtils.Log(json.toString());
                            switch (json.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        // personFailed gets no message; the msg key is not read in
                                        // this branch.
                                        listener.personFailed();
                                    }
                                    break;
                                case 1:
                                    // Every key is read once before any field changes, so a reply
                                    // that lacks a key or has a non-numeric flag throws here.
                                    for (String key : new String[]{"is_shop", "is_pay", "is_bank",
                                            "is_wx", "is_zhifubao", "is_zhiyin", "shopvip"}) {
                                        json.getInt(key);
                                    }
                                    for (String key : new String[]{"mra_nc", "mra_img", "mva_total",
                                            "mra_rzt", "mra_mzt", "mra_fzt", "msi_aut", "adress",
                                            "msi_bh"}) {
                                        json.getString(key);
                                    }
                                    // Example: is_shop of 1 or 5 sets true, 0 sets false, and a
                                    // negative value such as -1 also sets true.
                                    if (json.getInt("is_shop") == 0) {
                                        is_shop = false;
                                    } else {
                                        is_shop = true;
                                    }
                                    if (json.getInt("is_pay") == 0) {
                                        is_pay = false;
                                    } else {
                                        is_pay = true;
                                    }
                                    if (json.getInt("is_bank") == 0) {
                                        is_bank = false;
                                    } else {
                                        is_bank = true;
                                    }
                                    if (json.getInt("is_wx") == 0) {
                                        is_wx = false;
                                    } else {
                                        is_wx = true;
                                    }
                                    if (json.getInt("is_zhifubao") == 0) {
                                        is_zhifubao = false;
                                    } else {
                                        is_zhifubao = true;
                                    }
                                    if (json.getInt("is_zhiyin") == 0) {
                                        is_zhiyin = false;
                                    } else {
                                        is_zhiyin = true;
                                    }
                                    // Fields are overwritten in order. Every key was read above,
                                    // so a missing key throws before any field changes.
                                    mra_nc = json.getString("mra_nc");
                                    mra_img = json.getString("mra_img");
                                    mva_total = json.getString("mva_total");
                                    mra_rzt = json.getString("mra_rzt");
                                    mra_mzt = json.getString("mra_mzt");
                                    mra_fzt = json.getString("mra_fzt");
                                    msi_aut = json.getString("msi_aut");
                                    adress = json.getString("adress");
                                    msi_bh = json.getString("msi_bh");
                                    // shopvip keeps the exact integer, unlike the flags above,
                                    // which collapse to true or false.
                                    shopvip = json.getInt("shopvip");
                                    // Runs only after all fields are written, so the listener can
                                    // read the getters right away.
                                    if (listener != null) {
                                        listener.personSuccess();
                                    }
                                    break;

                                default:
                                    // An unknown status leaves every stored field unchanged and
                                    // calls no listener method.
                                    break;
                            }
                        } catch (JSONException e) {
                            // A parse failure is reported through error().
                            e.printStackTrace();
                            if (listener != null) {
                                // All keys are checked before the first assignment, so reaching
                                // here leaves every previously stored value in place.
                                listener.error();
                            }
                        }
                    }
                });
    }

    public boolean isIs_pay() {
        return is_pay;
    }

    public boolean isIs_bank() {
        return is_bank;
    }

    public boolean isIs_wx() {
        return is_wx;
    }

    public boolean isIs_zhifubao() {
        return is_zhifubao;
    }

    public String getMra_nc() {
        return mra_nc;
    }

    public String getMra_img() {
        return mra_img;
    }

    public String getMva_total() {
        return mva_total;
    }

    public String getMra_rzt() {
        return mra_rzt;
    }

    public String getMra_mzt() {
        return mra_mzt;
    }

    public String getMra_fzt() {
        return mra_fzt;
    }

    public boolean isIs_shop() {
        return is_shop;
    }

    /**
     * Setters change only the local copy; nothing is sent to the server, and the next successful
     * getData overwrites the value.
     */
    public void setIs_shop(boolean is_shop) {
        this.is_shop = is_shop;
    }

    public int getShopvip() {
        return shopvip;
    }

    public void setShopvip(int shopvip) {
        this.shopvip = shopvip;
    }

    public boolean isIs_zhiyin() {
        return is_zhiyin;
    }

    public void setIs_zhiyin(boolean is_zhiyin) {
        this.is_zhiyin = is_zhiyin;
    }

    public String getMsi_aut() {
        return msi_aut;
    }

    public void setMsi_aut(String msi_aut) {
        this.msi_aut = msi_aut;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getMsi_bh() {
        return msi_bh;
    }

    public void setMsi_bh(String msi_bh) {
        this.msi_bh = msi_bh;
    }
}
