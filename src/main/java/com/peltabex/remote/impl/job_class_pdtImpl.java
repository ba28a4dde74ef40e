/*
 * Requests the job class list for the current user and uses Gson to turn it into job_class_pdtbean
 * objects kept in an internal list. The callback reports status 0 and parse failures through
 * onfail. On status 1 it appends the parsed items to data before calling onsuccess with the server
 * message, so getData is filled by the time onsuccess runs.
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
import com.peltabex.remote.bean.job_class_pdtbean;
import com.peltabex.remote.dao.job_class_pdtDao;
import com.peltabex.remote.dao.job_class_pdtListener;
import com.peltabex.remote.utils.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class job_class_pdtImpl implements job_class_pdtDao {
	/**
	 * Created once per instance and only ever appended to. Calling job_class_pdt twice on the same
	 * object adds the second response's items after the first's.
	 */
	private ArrayList<job_class_pdtbean> data=new ArrayList<job_class_pdtbean>();

	@Override
	public void job_class_pdt(Context context, final job_class_pdtListener listener) {
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("action", "job_class_pdt");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop.example/api/ShopApp.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
				if (listener!=null) {
					listener.onfail("请求超时，请重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object=new JSONObject(arg0.result);
					switch (object.getInt("status")) {
					case 0:
						if (listener!=null) {
							listener.onfail(object.getString("msg"));
						}
						break;

					case 1:
						JSONArray array=object.getJSONArray("list");
						// The anonymous TypeToken subclass keeps the generic LinkedList element
						// type, which Gson needs to build job_class_pdtbean objects rather than
						// generic maps.
						Type datatype = new TypeToken<LinkedList<job_class_pdtbean>>(){}.getType(); 
						Gson gson = new Gson();
						LinkedList<job_class_pdtbean> usedata = gson.fromJson(array.toString(), datatype); 
						for (int i = 0; i < usedata.size(); i++) {
							data.add(usedata.get(i));
						}
						if (listener!=null) {
							listener.onsuccess(object.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Parse errors reuse the same fixed text as a network failure, so the listener
					// cannot tell the two cases apart.
					if (listener!=null) {
						listener.onfail("请求超时，请重试");
					}
				}
			}
		});
	}

	public ArrayList<job_class_pdtbean> getData() {
		return data;
	}

	
}
