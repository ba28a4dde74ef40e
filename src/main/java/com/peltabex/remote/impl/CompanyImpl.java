/*
 * Submits a company verification form for the current user. Callers set the eight form fields with
 * the setters and then call upData, which posts them with action and the user id through
 * AsyncHttpClient rather than the xutils client. The JSON handler parses the reply before
 * onSuccess runs. Status 1 calls companySuccess and 0 calls companyFailed, each with msg. Both
 * onFailure overloads and any key error call companyFailed with a fixed retry message, and any
 * other status produces no callback.
 */
package com.peltabex.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltabex.remote.dao.CompanyDao;
import com.peltabex.remote.dao.CompanyListener;
import com.peltabex.remote.utils.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交企业认证
 */
public class CompanyImpl implements CompanyDao {
	/**
	 * The form fields are null until their setter is called. upData reads whatever values they
	 * hold at the moment it runs.
	 */
	private String mrm_name;
	private String mrm_don;
	private String mrm_cper;
	private String mrm_cdon;
	private String mrm_front;
	private String img_front;
	private String img_verso;
	private String mrm_cat;

	@Override
	public void upData(Context context, final CompanyListener listener) {
		// false leaves the library's no-HTTP-response workaround off, and 80 and 443 are the
		// standard HTTP and HTTPS ports.
		AsyncHttpClient Client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "qy_autonym");
		params.put("mra_bh", Config.getUserID(context));
		// 企业名称
		params.put("mrm_name", mrm_name);
		// 营业执照号
		params.put("mrm_don", mrm_don);
		// 法人姓名
		params.put("mrm_cper", mrm_cper);
		// 法人身份证号码
		params.put("mrm_cdon", mrm_cdon);
		// 门头照
		params.put("mrm_front", mrm_front);
		// 身份证正面照
		params.put("img_front", img_front);
		// 身份证反面照
		params.put("img_verso", img_verso);
		// 认证类型
		params.put("mrm_cat", mrm_cat);
		Client.post(context, "https://app.shopservice.example/api/ShopApp.ashx?", params,
				new JsonHttpResponseHandler() {
					// This overload runs when a failed response's body is plain text instead of
					// JSON. The raw text in arg2 is ignored.
					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {
						if (listener != null) {
							listener.companyFailed("请求超时，请重试");
						}
					}

					// This overload runs for a failure with a JSON body or no body. The body in
					// arg3 is ignored.
					@Override
					public void onFailure(int arg0, Header[] arg1,
							Throwable arg2, JSONObject arg3) {
						if (listener != null) {
							listener.companyFailed("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							JSONObject arg2) {
						try {
							// arg2 is already parsed, so only a missing or wrongly typed status or
							// msg can throw here.
							int status = arg2.getInt("status");
							switch (status) {
							case 0:
								if (listener != null) {
									listener.companyFailed(arg2
											.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.companySuccess(arg2
											.getString("msg"));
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

	public void setMrm_name(String mrm_name) {
		this.mrm_name = mrm_name;
	}

	public void setMrm_don(String mrm_don) {
		this.mrm_don = mrm_don;
	}

	public void setMrm_cper(String mrm_cper) {
		this.mrm_cper = mrm_cper;
	}

	public void setMrm_cdon(String mrm_cdon) {
		this.mrm_cdon = mrm_cdon;
	}

	public void setMrm_front(String mrm_front) {
		this.mrm_front = mrm_front;
	}

	public void setImg_front(String img_front) {
		this.img_front = img_front;
	}

	public void setImg_verso(String img_verso) {
		this.img_verso = img_verso;
	}

	public void setMrm_cat(String mrm_cat) {
		this.mrm_cat = mrm_cat;
	}
}
