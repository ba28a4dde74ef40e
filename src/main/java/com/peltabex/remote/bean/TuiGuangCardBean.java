/*
 * Holds one promotion card: id, value, name, remark, start and end times, and a use state. All
 * seven are Strings with plain accessors.
 */
package com.peltabex.remote.bean;

/**
 * 推广卡劵 卡劵
 * 
 */
public class TuiGuangCardBean {

	private String id;
	/**
	 * Unlike SticketBean's int mdc_val, this value is a String, so code shared between the two
	 * beans must convert it.
	 */
	private String mdc_val;// 推广卡劵 卡券比例
	private String mdc_name;// 推广卡劵 卡券名字
	private String mdc_rem;
	private String mdc_ktime;
	private String mdc_etime;
	private String mdc_sta;// 使用状态

	public String getMdc_val() {
		return mdc_val;
	}

	public void setMdc_val(String mdc_val) {
		this.mdc_val = mdc_val;
	}

	public String getMdc_name() {
		return mdc_name;
	}

	public void setMdc_name(String mdc_name) {
		this.mdc_name = mdc_name;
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

	/**
	 * The id accessors sit last but work like the rest; id stays null until set.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
