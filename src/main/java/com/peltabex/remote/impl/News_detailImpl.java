package com.peltabex.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.dao.News_detailDao;
import com.peltabex.remote.dao.News_detailListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one news item; title, number and time are kept for the getters, and the HTML body goes
 * to the listener.
 */
public class News_detailImpl implements News_detailDao {
	/**
	 * 标题
	 */
	private String title;
	private String number;
	/**
	 * 创作时间
	 */
	private String time;

	@Override
	public void news_detail(String id, final News_detailListener listener) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "news_detail");
		params.addQueryStringParameter("id", id);
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop-service.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.error();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// the response carries raw HTML under "content"; cut it off
						// to parse the rest as JSON and pass the HTML on separately
						int contentIndex = info.result.indexOf("content");
						String tmpStr = contentIndex < 0 ? info.result : info.result.substring(0,
								contentIndex);
						// Example: {"status":1,"msg":"ok","time":"x","content":"<html>…</html>"}
						// is cut before content to …"time":"x"," ; dropping the last two
						// characters and adding } gives valid JSON. This only works if content is
						// the last key.
						if (contentIndex >= 0) {
							tmpStr = tmpStr.substring(0, tmpStr.length() - 2) + "}";
						}
						// The last two characters dropped here are the closing quote and brace. If
						// "content" is missing the whole response is parsed as JSON, and if "<html"
						// is missing the HTML is empty.
						int htmlIndex = info.result.indexOf("<html");
						String html = htmlIndex < 0 ? "" : info.result.substring(
								htmlIndex,
								info.result.length() - 2);
						try {
							JSONObject object = new JSONObject(tmpStr);
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.news_detailfail(object
											.getString("msg"));
								}
								break;
							case 1:
								// These fields are updated only on status 1; on a failure they
								// keep their earlier values.
								title = object.getString("title");
								number = object.getString("number");
								time = object.getString("time");
								if (listener != null) {
									listener.news_detailsuccess(html,object
											.getString("msg"));
								}
								break;
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.error();
							}
						}

					}
				});
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
