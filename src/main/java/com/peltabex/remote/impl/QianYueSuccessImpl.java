/*
 * Sends a discount signing request for the current shop to the API and reports the answer to a
 * QianYueSuccessListener. A caller sets the start time, end time and cdt through setters, then
 * calls upData. upData posts those values with the shop number from Config.getshopID and an empty
 * has_id. Status 0 or 1 picks onFailed or onSuccess with the msg text. Network errors and
 * unreadable replies call onFailed with a fixed retry message, and other status values call
 * nothing.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.QianYueSuccessDao;
import com.peltabex.remote.dao.QianYueSuccessListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠签约
 *
 */
public class QianYueSuccessImpl implements QianYueSuccessDao {

    private String mtp_ktime;
    private String mtp_etime;
    private String msi_bh;
    private String cdt;

    @Override
    public void upData(Context con, final QianYueSuccessListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addQueryStringParameter("action", "youhui_sign");
        // has_id is sent as an empty string on every request.
        param.addQueryStringParameter("has_id", "");
        // The shop number is read from Config on each call, so it follows whichever shop Config
        // holds at that moment.
        param.addQueryStringParameter("msi_bh", Config.getshopID(con));
        // The time values and cdt are sent as last set; if a setter was never called, the field is
        // still null when the parameters are built.
        param.addQueryStringParameter("mtp_ktime",mtp_ktime);
        param.addQueryStringParameter("mtp_etime", mtp_etime);
        param.addQueryStringParameter("cdt",cdt);
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?",
                param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (listener != null) {
                            // Transport failures produce the same fixed retry message as a parse
                            // failure in the catch below.
                            listener.onFailed("请求超时，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            // Example: {"status":0,"msg":"expired"} calls onFailed("expired"), and
                            // status 1 calls onSuccess with its msg.
                            switch (json.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.onFailed(json.getString("msg"));
                                    }
                                    break;
                                case 1:
                                    if (listener != null) {
                                        listener.onSuccess(json.getString("msg"));
                                    }
                                    break;

                                default:
                                    // Other status values end without a callback.
                                    break;
                            }
                        } catch (JSONException e) {
                            // Invalid JSON, or a missing status or msg key, is printed and
                            // reported to the listener as a failure.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailed("请求超时，请重试");
                            }
                        }
                    }
                });
    }

    public String getMtp_ktime() {
        return mtp_ktime;
    }

    /**
     * Setters only store values; call them before upData, which reads them when it builds the
     * request.
     */
    public void setMtp_ktime(String mtp_ktime) {
        this.mtp_ktime = mtp_ktime;
    }

    public String getMtp_etime() {
        return mtp_etime;
    }

    public void setMtp_etime(String mtp_etime) {
        this.mtp_etime = mtp_etime;
    }

    public String getMsi_bh() {
        return msi_bh;
    }

    public void setMsi_bh(String msi_bh) {
        this.msi_bh = msi_bh;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }
}
