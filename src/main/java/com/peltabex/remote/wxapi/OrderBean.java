package com.peltabex.remote.wxapi;

/**
 * The WeChat prepay order that the server answers to a WxPay_* action (read by Gson).
 */
public class OrderBean {
	private String appid;
	private String mch_id;
	private String prepay_id;
	private String nonce_str;
	private String endtime;

	public String getAppid() {
		return appid;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getEndtime() {
		return endtime;
	}
}
