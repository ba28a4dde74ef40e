/*
 * Holds one cash voucher: id, share code, name, an int value, remark, start and end times, and a
 * state string, all with plain accessors.
 */
package com.peltabex.remote.bean;

/**
 * 代金卡券
 * 
 */
public class SticketBean {
	private String id;// id
	private String mdc_cat;// 代金券分享码 未使用
	private String mdc_name;// 代金券名称
	/**
	 * mdc_val is an int defaulting to 0, unlike the other seven fields, which are Strings and
	 * default to null.
	 */
	private int mdc_val;// 代金券价值
	private String mdc_rem;// 备注
	private String mdc_ktime;// 开始时间
	private String mdc_etime;// 结束时间
	/**
	 * The state is a String, so tests compare text, such as "0".equals(mdc_sta), rather than an
	 * int.
	 */
	private String mdc_sta;// 当前状态 0有效 1失效 或使用

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMdc_cat() {
		return mdc_cat;
	}

	public void setMdc_cat(String mdc_cat) {
		this.mdc_cat = mdc_cat;
	}

	public String getMdc_name() {
		return mdc_name;
	}

	public void setMdc_name(String mdc_name) {
		this.mdc_name = mdc_name;
	}

	public int getMdc_val() {
		return mdc_val;
	}

	public void setMdc_val(int mdc_val) {
		this.mdc_val = mdc_val;
	}

	public String getMdc_rem() {
		return mdc_rem;
	}

	public void setMdc_rem(String mdc_rem) {
		this.mdc_rem = mdc_rem;
	}

	public String getMdc_ktime() {
		return mdc_ktime;
	}

	public void setMdc_ktime(String mdc_ktime) {
		this.mdc_ktime = mdc_ktime;
	}

	public String getMdc_etime() {
		return mdc_etime;
	}

	public void setMdc_etime(String mdc_etime) {
		this.mdc_etime = mdc_etime;
	}

	public String getMdc_sta() {
		return mdc_sta;
	}

	public void setMdc_sta(String mdc_sta) {
		this.mdc_sta = mdc_sta;
	}
	

}
