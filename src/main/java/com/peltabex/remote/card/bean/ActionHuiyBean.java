/*
 * Mutable holder of four String properties, each read and written through a plain getter and
 * setter with no validation or conversion; every property is null until its setter runs.
 */
package com.peltabex.remote.card.bean;

public class ActionHuiyBean {
	
	private String huiyuanname;
	/**
	 * 米娜币
	 */
	private String mis_mnb;
	/**
	 * 会员卡图片
	 */
	private String img;
	/**
	 * 领取时间
	 */
	private String mis_ktime;

	public String getHuiyuanname() {
		return huiyuanname;
	}

	public void setHuiyuanname(String huiyuanname) {
		this.huiyuanname = huiyuanname;
	}

	/**
	 * Returned as stored text, so any arithmetic needs parsing first.
	 */
	public String getMis_mnb() {
		return mis_mnb;
	}

	public void setMis_mnb(String mis_mnb) {
		this.mis_mnb = mis_mnb;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMis_ktime() {
		return mis_ktime;
	}

	public void setMis_ktime(String mis_ktime) {
		this.mis_ktime = mis_ktime;
	}
	
	
}
