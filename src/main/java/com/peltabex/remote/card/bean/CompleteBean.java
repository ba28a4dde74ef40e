/*
 * Mutable holder of three String properties with plain getters and setters; values start null and
 * are stored and returned without conversion, so no date arithmetic happens here.
 */
package com.peltabex.remote.card.bean;

public class CompleteBean {
	/**
	 * 开始时间
	 */
	private String msl_kdate; 
	/**
	 * 结束时点
	 */
	private String msl_edate; 
	/**
	 * 剩余时间
	 */
	private String msl_cdt;

	public String getMsl_kdate() {
		return msl_kdate;
	}

	public void setMsl_kdate(String msl_kdate) {
		this.msl_kdate = msl_kdate;
	}

	public String getMsl_edate() {
		return msl_edate;
	}

	public void setMsl_edate(String msl_edate) {
		this.msl_edate = msl_edate;
	}

	public String getMsl_cdt() {
		return msl_cdt;
	}

	public void setMsl_cdt(String msl_cdt) {
		this.msl_cdt = msl_cdt;
	}

}
