/*
 * Holds an evaluation as three int fields, fwtd, fwxl and fwzl, plus the text tei_ms. The ints
 * read 0 when never set, so 0 cannot be told apart from a missing value.
 */
package com.peltabex.remote.bean;

/**
 * 当面付评价
 */
public class FacePingjiaBean {

	private int fwtd;
	private int fwxl;
	private int fwzl;
	private String tei_ms;

	public int getFwtd() {
		return fwtd;
	}

	public void setFwtd(int fwtd) {
		this.fwtd = fwtd;
	}

	public int getFwxl() {
		return fwxl;
	}

	public void setFwxl(int fwxl) {
		this.fwxl = fwxl;
	}

	public int getFwzl() {
		return fwzl;
	}

	public void setFwzl(int fwzl) {
		this.fwzl = fwzl;
	}

	public String getTei_ms() {
		return tei_ms;
	}

	public void setTei_ms(String tei_ms) {
		this.tei_ms = tei_ms;
	}

}
