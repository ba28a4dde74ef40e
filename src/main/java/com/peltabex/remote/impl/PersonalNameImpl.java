/*
 * Submits a real-name check for the signed-in user. It sends two image values set earlier with
 * setFront and setVerso, plus the name and ID-card number passed to DKautonym. Unlike the other
 * request classes here, it uses the android-async-http client, whose JsonHttpResponseHandler
 * parses the reply as JSON before onSuccess runs. Status 0 or 1 is passed to nameFailed or
 * nameSuccess with the server's msg. Both failure overloads hand the throwable's message to
 * nameFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltabex.remote.dao.PersonalNameDao;
import com.peltabex.remote.dao.PersonalNameListener;
import com.peltabex.remote.utils.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证信息
 *
 */
public class PersonalNameImpl implements PersonalNameDao {

    /**
     * Must be set before DKautonym, which reads both image values when it builds the parameters.
     */
    private String front;
    private String verso;
    public void setFront(String front) {
        this.front = front;
    }

    public void setVerso(String verso) {
        this.verso = verso;
    }
    @Override
    public void DKautonym(Context con, String name,String id_card,  final PersonalNameListener listener) {
        // The first argument false leaves SSL certificate checking in place, 80 is the HTTP port
        // and 443 the HTTPS port.
        AsyncHttpClient cl = new AsyncHttpClient(false,80,443);
        RequestParams param = new RequestParams();
        param.put("action", "dk_autonym");
        param.put("mra_bh", Config.getUserID(con));
        param.put("img_front", front);
        param.put("img_verso", verso);
        param.put("name", name);
        param.put("id_card", id_card);
        cl.post("https://app.remote-shop.example/api/ShopApp.ashx?",param,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The reply has already been parsed to a JSONObject by the handler, so only a
                    // missing status or msg key can reach the catch.
                    switch (response.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.nameFailed(response.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.nameSuccess(response.getString("msg"));
                            }
                            break;

                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // Missing keys are printed and reported through nameFailed.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.nameFailed("请求超时，请重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (listener != null) {
                    // The listener receives the library's error text here, not the fixed retry
                    // message used in the catch above.
                    listener.nameFailed(throwable.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (listener != null) {
                    listener.nameFailed(throwable.getMessage());
                }
            }
        });
    }
}
