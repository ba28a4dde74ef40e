/*
 * Carries one order entry as nine string fields, each with a plain getter and setter. Nothing is
 * validated or converted, so a value that is never set stays null. FaceInMoneyListBean keeps lists
 * of these.
 */
package com.peltabex.remote.bean;

/**
 * 当面付订单
 */
public class FaceInMoneyBean {

	private String id;
	private String logo;
	private String mra_acct;
	private String mra_tel;
	/**
	 * yuan_money and show_money are both stored as text. Any arithmetic on them needs the caller
	 * to parse them, and nothing here links one value to the other.
	 */
	private String yuan_money;
	private String show_money;
	private String time;
	private String msi_bh;
	private String mtp_bh;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMra_acct() {
		return mra_acct;
	}

	public void setMra_acct(String mra_acct) {
		this.mra_acct = mra_acct;
	}

	public String getMra_tel() {
		return mra_tel;
	}

	public void setMra_tel(String mra_tel) {
		this.mra_tel = mra_tel;
	}

	public String getYuan_money() {
		return yuan_money;
	}

	public void setYuan_money(String yuan_money) {
		this.yuan_money = yuan_money;
	}

	public String getShow_money() {
		return show_money;
	}

	public void setShow_money(String show_money) {
		this.show_money = show_money;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getMtp_bh() {
		return mtp_bh;
	}

	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}

}
