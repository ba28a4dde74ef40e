/*
 * Mutable holder of four String properties. huiyuanname, img and mis_ktime match ActionHuiyBean,
 * while mis_szt takes the place of mis_mnb, and the accessors neither validate nor convert.
 */
package com.peltabex.remote.card.bean;

public class ActionSuccessBean {
	
	private String huiyuanname;
	/**
	 * 商品名称
	 */
	private String mis_szt;
	/**
	 * 商品图片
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
	public String getMis_szt() {
		return mis_szt;
	}
	public void setMis_szt(String mis_szt) {
		this.mis_szt = mis_szt;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	/**
	 * Returned as stored text; no date parsing or format check happens here.
	 */
	public String getMis_ktime() {
		return mis_ktime;
	}
	public void setMis_ktime(String mis_ktime) {
		this.mis_ktime = mis_ktime;
	}

	
	

}
