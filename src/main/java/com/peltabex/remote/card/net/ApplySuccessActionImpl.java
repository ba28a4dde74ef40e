/*
 * Requests pages of the youhui_huiyuan_yong_coupon_list action for one sic_bh by POST and gathers
 * the parsed records in one list kept between calls. sic_bh has to be set through its setter
 * before getdata runs. A status of 0 sends the server msg to OnFail. A status of 1 appends the
 * decoded list array and sends the whole list to OnSuccess. Network or JSON errors call Error.
 */
package com.peltabex.remote.card.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.card.bean.ActionSuccessBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplySuccessActionImpl implements ApplyActionSuccessDao {

	private String sic_bh;

	/**
	 * Grows with each page and is cleared only when page "0" succeeds. getList and OnSuccess
	 * expose this same object.
	 */
	private ArrayList<ActionSuccessBean> list = new ArrayList<ActionSuccessBean>();

	public ArrayList<ActionSuccessBean> getList() {
		return list;
	}

	@Override
	public void getdata(final String page,
			final ApplyActionSuccessListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action",
				"youhui_huiyuan_yong_coupon_list");
		params.addQueryStringParameter("start_page", page);
		params.addQueryStringParameter("sic_bh", sic_bh);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.Error();
						}

					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject json = new JSONObject(result.result);

							// A status other than 0 or 1 reaches no case, and no callback fires.
							switch (json.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.OnFail(json.getString("msg"));
								}
								break;

							case 1:
								// For example, pages "0", "1" and "2" with 10 items each give 30
								// entries. A new "0" starts over from that page alone.
								if (page.equals("0")) {
									list.clear();
								}
								JSONArray array = json.getJSONArray("list");
								Type datatype = new TypeToken<LinkedList<ActionSuccessBean>>() {
								}.getType();
								Gson gson = new Gson();
								LinkedList<ActionSuccessBean> datalist = gson
										.fromJson(array.toString(), datatype);
								for (int i = 0; i < datalist.size(); i++) {
									list.add(datalist.get(i));
								}
								if (listener != null) {
									listener.OnSuccess(list);
								}
								break;
							}
						} catch (JSONException e) {
							// Parse errors are printed and reported to the listener.
							e.printStackTrace();
							if (listener != null) {
								listener.Error();
							}
						}
					}
				});
	}

	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

}
