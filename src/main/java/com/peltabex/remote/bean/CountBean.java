/*
 * Holds three counts as strings, not numbers, so a caller must parse them before any arithmetic,
 * and an unset count is null rather than zero.
 */
package com.peltabex.remote.bean;

/**
 * 优惠券统计
 */
public class CountBean {

	private String shangjiacount;
	private String quancount;
	private String shiyongcount;

	public String getShangjiacount() {
		return shangjiacount;
	}

	public void setShangjiacount(String shangjiacount) {
		this.shangjiacount = shangjiacount;
	}

	public String getQuancount() {
		return quancount;
	}

	public void setQuancount(String quancount) {
		this.quancount = quancount;
	}

	public String getShiyongcount() {
		return shiyongcount;
	}

	public void setShiyongcount(String shiyongcount) {
		this.shiyongcount = shiyongcount;
	}

}
