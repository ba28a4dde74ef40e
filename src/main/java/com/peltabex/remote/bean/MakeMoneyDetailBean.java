/*
 * Holds the detail of one entry: text fields, two ints (shiming and twm_zt), a list of ImgUrlBean
 * images, and lng and lat coordinates stored as strings. The accessors are plain, so list stays
 * null until it is set and the ints read 0 when unset.
 */
package com.peltabex.remote.bean;

import java.util.List;

/**
 * 需求详情
 */
public class MakeMoneyDetailBean {

	private String image;
	private String canyu;
	private String title;
	private int shiming;
	private String vis;
	private String mra_acct;
	private String time;
	private String dizhi;
	private String phone;
	private String describe;
	private int twm_zt;
	/**
	 * list holds ImgUrlBean items, the base type that CustomerdemandOrderImg and NewsImageBean
	 * extend. Readers can get either a null list or an empty one.
	 */
	private List<ImgUrlBean> list;
	/**
	 * lng and lat are strings. Turning them into numbers needs parsing, and parsing fails on null
	 * or non-numeric text.
	 */
	private String lng;
	private String lat;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCanyu() {
		return canyu;
	}

	public void setCanyu(String canyu) {
		this.canyu = canyu;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getShiming() {
		return shiming;
	}

	public void setShiming(int shiming) {
		this.shiming = shiming;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

	public String getMra_acct() {
		return mra_acct;
	}

	public void setMra_acct(String mra_acct) {
		this.mra_acct = mra_acct;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getTwm_zt() {
		return twm_zt;
	}

	public void setTwm_zt(int twm_zt) {
		this.twm_zt = twm_zt;
	}

	public List<ImgUrlBean> getList() {
		return list;
	}

	public void setList(List<ImgUrlBean> list) {
		this.list = list;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

}
