/*
 * Loads the current user's company verification record for a given mrm_cat and passes it to the
 * listener as a CompanyBean. The user is identified by the id stored in Config. On status 1, Gson
 * maps the whole reply object onto CompanyBean, status and msg included, so the bean's fields are
 * filled from top-level keys of the reply. The server msg is passed alongside it. Status 0 sends
 * the server msg to companyFailed, while network failures and unparsable replies send the retry
 * message.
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
import com.peltabex.remote.bean.CompanyBean;
import com.peltabex.remote.dao.GetCompanyDao;
import com.peltabex.remote.dao.GetCompanyListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理获取企业认证信息的逻辑
 */
public class GetCompanyImpl implements GetCompanyDao {

	@Override
	public void getData(Context context,String mrm_cat, final GetCompanyListener listener) {
		HttpUtils utils = new HttpUtils();
		  RequestParams params = new RequestParams(); 
		  params.addQueryStringParameter("action", "get_qy_autonym");
		  params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		  params.addQueryStringParameter("mrm_cat", mrm_cat);
		  utils.send(HttpRequest.HttpMethod.POST, "https://app.merchant.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					listener.companyFailed("请求超时，请重试");
				}
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					switch (jsonObject.getInt("status")) {
					case 0:
						if (listener != null) {
							listener.companyFailed(jsonObject.getString("msg"));
						}
						break;
					case 1:
						// CompanyBean is not generic, so this TypeToken gives the same type as
						// CompanyBean.class.
						Type type = new TypeToken<CompanyBean>(){}.getType();
						Gson gson = new Gson();
						// Gson skips reply keys with no matching field and leaves unmatched fields
						// at their defaults.
						CompanyBean bean = gson.fromJson(jsonObject.toString(), type);
						if (listener != null) {
							listener.companySuccess(jsonObject.getString("msg"), bean);
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.companyFailed("请求超时，请重试");
					}
				}
			}
		});
               
	}
}
