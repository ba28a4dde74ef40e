/*
 * Holds one shop record: eleven strings and a list of ServerTypeTwo entries, each with a plain
 * getter and setter. The location comes as the strings lng and lat, and qu_id is another string;
 * none of them is checked or parsed here.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 店铺信息
 */
public class SelectShopBean {

	private String id;
	private String title;
	private String img;
	/**
	 * msi_aut, msi_grd and msi_zt are strings rather than numbers. Any test against a code value
	 * must either compare strings or parse the value first.
	 */
	private String msi_aut;
	private String msi_grd;
	private String msi_zt;
	private String msi_rem;
	private String dizhi;
	private String lng;
	private String lat;
	private String msi_kwords;
	private String qu_id;
	/**
	 * list reuses ServerTypeTwo, so its entries have the same id-and-name shape as the second
	 * level of ServerTypeBean. It stays null until setList is called.
	 */
	private ArrayList<ServerTypeTwo> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMsi_aut() {
		return msi_aut;
	}

	public void setMsi_aut(String msi_aut) {
		this.msi_aut = msi_aut;
	}

	public String getMsi_grd() {
		return msi_grd;
	}

	public void setMsi_grd(String msi_grd) {
		this.msi_grd = msi_grd;
	}

	public String getMsi_zt() {
		return msi_zt;
	}

	public void setMsi_zt(String msi_zt) {
		this.msi_zt = msi_zt;
	}

	public String getMsi_rem() {
		return msi_rem;
	}

	public void setMsi_rem(String msi_rem) {
		this.msi_rem = msi_rem;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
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

	public String getMsi_kwords() {
		return msi_kwords;
	}

	public void setMsi_kwords(String msi_kwords) {
		this.msi_kwords = msi_kwords;
	}

	public String getQu_id() {
		return qu_id;
	}

	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}

	public ArrayList<ServerTypeTwo> getList() {
		return list;
	}

	public void setList(ArrayList<ServerTypeTwo> list) {
		this.list = list;
	}

}
