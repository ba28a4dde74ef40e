/*
 * Fetches the statistics counts for the current shop and user, whose ids are both read from Config
 * for the given context. The POST runs asynchronously and getTongji returns at once. On status 1
 * the whole reply object is mapped by Gson into a TongJiBean and passed to tongSuccess. On status
 * 0 the server's msg goes to tongFailed.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.TongJiBean;
import com.peltabex.remote.dao.TongJiDao;
import com.peltabex.remote.dao.TongJiListener;
import com.peltabex.remote.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取统计数据
 * 
 *
 */
public class TongJiImpl implements TongJiDao {

	@Override
	public void getTongji(Context context, final TongJiListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "tongji_count");
		params.addQueryStringParameter("msi_bh", Config.getshopID(context));
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-api.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// Transport errors of any kind give the same fixed message.
					listener.tongFailed("请求超时，请重试");
				}
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject ob=new JSONObject(arg0.result);
					// A status other than 0 or 1 calls neither listener method.
					switch (ob.getInt("status")) {
					case 0:
						if(listener!=null){
							listener.tongFailed(ob.getString("msg"));
						}
						break;
					case 1:
						Gson gson=new Gson();
						// The parsed object is turned back into text so Gson can map it; reply
						// keys are matched to TongJiBean fields by name, and keys with no matching
						// field are skipped.
						TongJiBean bean=gson.fromJson(ob.toString(), TongJiBean.class);
						if(listener!=null){
							listener.tongSuccess(bean);
						}
						break;

					default:
						break;
					}
				} catch (JSONException e) {
					// Reply text that is not JSON, or that lacks status or msg, is reported with
					// the network-failure message.
					e.printStackTrace();
					if(listener!=null){
						listener.tongFailed("请求超时，请重试");
					}
				}
			}
		});
	}

}
