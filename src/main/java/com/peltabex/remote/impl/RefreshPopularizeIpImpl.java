/*
 * Reports a completed promotion payment to the shop API on behalf of the signed-in user. A caller
 * fills the order, payment, amount, shop, area, type and promotion id values through the setters,
 * then calls RefreshPopularize. RefreshPopularize copies those values, plus the user number from
 * Config, into one asynchronous POST. Status 0 calls onRefreshfail and 1 calls onRefreshsuccess,
 * each with the server's msg. A network error or unreadable reply calls onRefreshfail with a fixed
 * retry message, and other status values call neither.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.RefreshPListener;
import com.peltabex.remote.dao.RefreshPopularizeDao;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广支付成功
 *
 */
public class RefreshPopularizeIpImpl implements RefreshPopularizeDao {

    /**
     * Each field is sent under the parameter of the same name and is read only when
     * RefreshPopularize builds the request, so a later setter call affects only the next request.
     */
    private String type;
    private String orderid;
    private String key_id;
    private String pay_id;
    /**
     * Sent under the key "moeny", the same spelling as the field; renaming only one of them would
     * change the key the server receives.
     */
    private String moeny;
    /**
     * Sent as the body parameter named password.
     */
    private String password;
    private String pay_type;
    private String msi_bh;
    private String sarea;
    private String stb_types;
    private String tuiguang_ids;

    @Override
    public void RefreshPopularize(Context con, final RefreshPListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        // Twelve values are query-string parameters, so with xUtils they end up in the URL of the
        // POST; the password goes in the form body.
        param.addQueryStringParameter("action", "tuiguang_paysuccess");
        // mra_bh comes from Config at call time rather than from a setter, so it follows the
        // current user.
        param.addQueryStringParameter("mra_bh", Config.getUserID(con));
        param.addQueryStringParameter("type", type);
        param.addQueryStringParameter("orderid", orderid);
        param.addQueryStringParameter("key_id", key_id);
        param.addQueryStringParameter("pay_id", pay_id);
        param.addQueryStringParameter("moeny", moeny);
        param.addBodyParameter("password", password);
        param.addQueryStringParameter("pay_type", pay_type);
        param.addQueryStringParameter("msi_bh", msi_bh);
        // sarea, stb_types and tuiguang_ids are each passed as a single string, so any joining of
        // several values is left to the caller.
        param.addQueryStringParameter("sarea",sarea);
        param.addQueryStringParameter("stb_types",stb_types);
        param.addQueryStringParameter("tuiguang_ids",tuiguang_ids);
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-shop.example/api/ShopApp.ashx?",
                param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (listener != null) {
                            // The HttpException and msg are not passed on; the listener sees only
                            // the fixed retry text.
                            listener.onRefreshfail("请求超时，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            // Example: {"status":1,"msg":"paid"} calls onRefreshsuccess("paid").
                            switch (json.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.onRefreshfail(json.getString("msg"));
                                    }
                                    break;
                                case 1:
                                    if (listener != null) {
                                        listener.onRefreshsuccess(json.getString("msg"));
                                    }
                                    break;

                                default:
                                    // An unexpected status such as 2 ends with no callback.
                                    break;
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON or a missing key is printed and reported to
                            // onRefreshfail.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onRefreshfail("请求超时，请重试");
                            }
                        }
                    }
                });
    }

    /**
     * Getters return what was last set, not values from the server reply, of which only status and
     * msg are read.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getMsi_bh() {
        return msi_bh;
    }

    public void setMsi_bh(String msi_bh) {
        this.msi_bh = msi_bh;
    }

    public String getSarea() {
        return sarea;
    }

    public void setSarea(String sarea) {
        this.sarea = sarea;
    }

    public String getStb_types() {
        return stb_types;
    }

    public void setStb_types(String stb_types) {
        this.stb_types = stb_types;
    }

    public String getTuiguang_ids() {
        return tuiguang_ids;
    }

    public void setTuiguang_ids(String tuiguang_ids) {
        this.tuiguang_ids = tuiguang_ids;
    }
}
