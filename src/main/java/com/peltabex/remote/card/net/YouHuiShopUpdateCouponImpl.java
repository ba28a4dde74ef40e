/*
 * Sends one request that edits an existing shop coupon, following the same flow as the add
 * request. Callers set the fields, including sic_bh for the coupon to change, then call
 * UdateCoupon(), which builds query-string parameters under action youhui_shop_update_coupon, logs
 * them and posts them. The callback parses the JSON reply and maps status 0 to onFail and status 1
 * to onSuccess on the UdateListener, each with the server's msg. A transport error or an
 * unreadable reply gives onFail with a fixed retry text, and any other status gives no call. Field
 * values are captured when the request is built, so every setter must run before UdateCoupon().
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

/**
 * 更新商家的优惠券接口
 * 
 */
public class YouHuiShopUpdateCouponImpl implements YouHuiShopUpdateCouponDao {

	/**
	 * Coupon number, sent as sic_bh; it is the only field this request carries beyond those of the
	 * add request.
	 */
	private String sic_bh;
	// 优惠券名称
	private String sic_name;
	// 面值
	private String sic_val;
	// 分发数量
	private String sic_nb;
	/**
	 * sic_znb, sic_lmu, sic_lma, sic_sapy and sic_mapy are forwarded unchanged under their own
	 * names; this class never reads or checks them.
	 */
	private String sic_znb;
	// 当前用户编号
	private String mra_bh;
	// 商户编号
	private String msi_bh;
	// 优惠券有效期开始时间
	private String sic_ktime;
	// 优惠券有效期结束时间
	private String sic_etime;
	// 优惠描述
	private String sic_rem;
	private String sic_lmu;
	private String sic_lma;
	// 状态
	private String sic_fzt;
	// 适用会员等级
	private String mtp_bhs;
	private String sic_sapy;
	private String sic_mapy;

	@Override
	public void UdateCoupon(final UdateListener listener) {
		// A new client is made per call, and nothing from an earlier call is reused.
		HttpUtils utils = new HttpUtils();

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "youhui_shop_update_coupon");
		// 优惠券编号
		params.addQueryStringParameter("sic_bh", sic_bh);
		// 当前用户编号
		params.addQueryStringParameter("mra_bh", mra_bh);
		params.addQueryStringParameter("msi_bh", msi_bh);
		// 优惠券名称
		params.addQueryStringParameter("sic_name", sic_name);
		params.addQueryStringParameter("sic_val", sic_val);
		params.addQueryStringParameter("sic_nb", sic_nb);
		params.addQueryStringParameter("sic_znb", sic_znb);

		params.addQueryStringParameter("sic_sapy", sic_sapy);
		params.addQueryStringParameter("sic_mapy", sic_mapy);
		// 优惠券有效期开始时间
		params.addQueryStringParameter("sic_ktime", sic_ktime);
		params.addQueryStringParameter("sic_etime", sic_etime);
		params.addQueryStringParameter("sic_lma", sic_lma);
		params.addQueryStringParameter("sic_lmu", sic_lmu);
		params.addQueryStringParameter("sic_rem", sic_rem);
		params.addQueryStringParameter("sic_fzt", sic_fzt);
		// 适用会员等级，多个以英文逗号分隔
		params.addQueryStringParameter("mtp_bhs", mtp_bhs);
		// Logs the whole parameter map as text before sending, so every field value, including
		// mra_bh and msi_bh, appears in the log output.
		LogUtils.LogURL("修改商劵信息", params.getQueryStringParams().toString());
		// Parameters added with addQueryStringParameter travel in the URL even though the method
		// is POST.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.shop.example/api/ShopApp.ashx?", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// When the listener is null the request still runs, but its result is
						// dropped.
						if (listener != null) {
							listener.onFail("请求超时，请重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							// For example, {"status":1,"msg":"ok"} calls onSuccess("ok"),
							// {"status":0,"msg":"x"} calls onFail("x"), and {"status":3} reaches
							// default and calls nothing.
							switch (object.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.onFail(object.getString("msg"));
								}
								break;
							case 1:
								if (listener != null) {
									listener.onSuccess(object.getString("msg"));
								}
								break;

							default:
								break;
							}
						} catch (JSONException e) {
							// A malformed or incomplete reply is printed and reported as a failure.
							e.printStackTrace();
							if (listener != null) {
								listener.onFail("请求超时，请重试");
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

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getSic_name() {
		return sic_name;
	}

	public void setSic_name(String sic_name) {
		this.sic_name = sic_name;
	}

	public String getSic_val() {
		return sic_val;
	}

	public void setSic_val(String sic_val) {
		this.sic_val = sic_val;
	}

	public String getSic_nb() {
		return sic_nb;
	}

	public void setSic_nb(String sic_nb) {
		this.sic_nb = sic_nb;
	}

	public String getSic_znb() {
		return sic_znb;
	}

	public void setSic_znb(String sic_znb) {
		this.sic_znb = sic_znb;
	}

	public String getSic_sapy() {
		return sic_sapy;
	}

	public void setSic_sapy(String sic_sapy) {
		this.sic_sapy = sic_sapy;
	}

	public String getSic_mapy() {
		return sic_mapy;
	}

	public void setSic_mapy(String sic_mapy) {
		this.sic_mapy = sic_mapy;
	}

	public String getSic_ktime() {
		return sic_ktime;
	}

	public void setSic_ktime(String sic_ktime) {
		this.sic_ktime = sic_ktime;
	}

	public String getSic_etime() {
		return sic_etime;
	}

	public void setSic_etime(String sic_etime) {
		this.sic_etime = sic_etime;
	}

	public String getSic_lma() {
		return sic_lma;
	}

	public void setSic_lma(String sic_lma) {
		this.sic_lma = sic_lma;
	}

	public String getSic_lmu() {
		return sic_lmu;
	}

	public void setSic_lmu(String sic_lmu) {
		this.sic_lmu = sic_lmu;
	}

	public String getSic_rem() {
		return sic_rem;
	}

	public void setSic_rem(String sic_rem) {
		this.sic_rem = sic_rem;
	}

	public String getSic_fzt() {
		return sic_fzt;
	}

	public void setSic_fzt(String sic_fzt) {
		this.sic_fzt = sic_fzt;
	}

	public String getMtp_bhs() {
		return mtp_bhs;
	}

	public void setMtp_bhs(String mtp_bhs) {
		this.mtp_bhs = mtp_bhs;
	}
}
