/*
 * Submits one apply request: seven String fields set through setters go with action youhui_apply
 * as query-string parameters on a POST, which is logged first. The outcome reaches
 * ApplyCardListener as applySuccess or applyFailed with the server msg. Network errors and
 * unparseable replies both give applyFailed with one fixed text. Fields persist after the call, so
 * a reused instance resends the previous values unless they are changed.
 */
package com.peltabex.remote.card.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCardImpl implements ApplyCardDao {
	private String sic_bh;
	private String fx_msi_bh;
	private String ql_msi_bh;
	private String sis_snb;
	private String sis_ktime;
	private String sis_etime;
	private String sis_uzt;

	@Override
	public void upApply(final ApplyCardListener listener) {
		HttpUtils utils = new HttpUtils();
		// Values go into the query string, which the log line shows by printing
		// getQueryStringParams.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_apply");
		// Fields are read when upData runs, so each setter must be called before it.
		params.addQueryStringParameter("sic_bh", sic_bh);
		params.addQueryStringParameter("fx_msi_bh", fx_msi_bh);
		params.addQueryStringParameter("ql_msi_bh", ql_msi_bh);
		params.addQueryStringParameter("sis_snb", sis_snb);
		params.addQueryStringParameter("sis_ktime", sis_ktime);
		params.addQueryStringParameter("sis_etime", sis_etime);
		params.addQueryStringParameter("sis_uzt", sis_uzt);
		// Logs the query parameters under a fixed label before sending, so each request's values
		// can be checked in the log.
		LogUtils.LogURL("领取抵扣劵", params.getQueryStringParams().toString());
		utils.send(HttpRequest.HttpMethod.POST,
				"https://app.coupon-shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					// The failure text is fixed and the HttpException is not passed on, so the
					// listener never learns the cause.
					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.applyFailed("请求超时，请重试");
						}

					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							JSONObject object = new JSONObject(info.result);
							// Status 0 gives applyFailed and status 1 gives applySuccess, both
							// with the server's msg. Any other status produces no callback; a
							// JSONException is printed and gives applyFailed.
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.applyFailed(object.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.applySuccess(object
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.applyFailed("请求超时，请重试");
							}
						}
					}
				});
	}

	/**
	 * These are plain accessors; the values stay set across upData calls until replaced.
	 */
	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

	public String getFx_msi_bh() {
		return fx_msi_bh;
	}

	public void setFx_msi_bh(String fx_msi_bh) {
		this.fx_msi_bh = fx_msi_bh;
	}

	public String getQl_msi_bh() {
		return ql_msi_bh;
	}

	public void setQl_msi_bh(String ql_msi_bh) {
		this.ql_msi_bh = ql_msi_bh;
	}

	public String getSis_snb() {
		return sis_snb;
	}

	public void setSis_snb(String sis_snb) {
		this.sis_snb = sis_snb;
	}

	public String getSis_ktime() {
		return sis_ktime;
	}

	public void setSis_ktime(String sis_ktime) {
		this.sis_ktime = sis_ktime;
	}

	public String getSis_etime() {
		return sis_etime;
	}

	public void setSis_etime(String sis_etime) {
		this.sis_etime = sis_etime;
	}

	public String getSis_uzt() {
		return sis_uzt;
	}

	public void setSis_uzt(String sis_uzt) {
		this.sis_uzt = sis_uzt;
	}

}
