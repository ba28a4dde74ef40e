/*
 * Mutable holder of four String properties laid out like ActionHuiyBean but with its own names;
 * accessors store and return values unchanged, and each property starts null.
 */
package com.peltabex.remote.card.bean;

public class ActionShopBean {
	private String shopname;
	/**
	 * 米娜币
	 */
	private String sis_snb;
	/**
	 * 商家图片
	 */
	private String img;
	/**
	 * 红包领取时间
	 */
	private String sis_stime;

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	/**
	 * Kept as a String, so parse it before comparing amounts: as text "10" sorts before "9".
	 */
	public String getSis_snb() {
		return sis_snb;
	}

	public void setSis_snb(String sis_snb) {
		this.sis_snb = sis_snb;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSis_stime() {
		return sis_stime;
	}

	public void setSis_stime(String sis_stime) {
		this.sis_stime = sis_stime;
	}
	
	
}
