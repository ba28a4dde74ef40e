/*
 * Carries one service or food item of a shop as thirteen String fields: its type, its two-level
 * menu placement by id and name, its text, two prices, a review state and an image. Getters and
 * setters only move references, so the bean is filled and read field by field with no validation.
 */
package com.peltabex.remote.bean;

/**
 * 查询 店内 服务
 * 
 */
public class SelectServerBean {

	/**
	 * The type codes are Strings, so a check must compare text, such as "4".equals(shoptype),
	 * rather than an int.
	 */
	private String shoptype;// 服务类型，4是服务，8是美食
	private String samll_id;// 二级菜单id
	private String samll_name;// 二级菜单名称
	private String big_id;// 一级菜单id
	private String big_name;// 一级菜单名称
	private String shopsername;// 服务名称
	private String shopcontent;// 服务内容
	private String shopadvantage;// 服务特色
	private String mtp_pcat;// 备用字段
	/**
	 * Both prices stay Strings, so any arithmetic needs parsing first. A null value makes
	 * Double.parseDouble throw NullPointerException, and a non-numeric one makes it throw
	 * NumberFormatException.
	 */
	private String lowpay;// 普通价格
	private String standardpay;// 优惠价格
	private String shopstate;// 审核状态
	private String img;// 图片

	public String getShoptype() {
		return shoptype;
	}

	public void setShoptype(String shoptype) {
		this.shoptype = shoptype;
	}

	/**
	 * Accessor names copy the field spelling samll_id exactly, so the bean property is also named
	 * samll_id.
	 */
	public String getSamll_id() {
		return samll_id;
	}

	public void setSamll_id(String samll_id) {
		this.samll_id = samll_id;
	}

	public String getSamll_name() {
		return samll_name;
	}

	public void setSamll_name(String samll_name) {
		this.samll_name = samll_name;
	}

	public String getBig_id() {
		return big_id;
	}

	public void setBig_id(String big_id) {
		this.big_id = big_id;
	}

	public String getBig_name() {
		return big_name;
	}

	public void setBig_name(String big_name) {
		this.big_name = big_name;
	}

	public String getShopsername() {
		return shopsername;
	}

	public void setShopsername(String shopsername) {
		this.shopsername = shopsername;
	}

	public String getShopcontent() {
		return shopcontent;
	}

	public void setShopcontent(String shopcontent) {
		this.shopcontent = shopcontent;
	}

	public String getShopadvantage() {
		return shopadvantage;
	}

	public void setShopadvantage(String shopadvantage) {
		this.shopadvantage = shopadvantage;
	}

	public String getMtp_pcat() {
		return mtp_pcat;
	}

	public void setMtp_pcat(String mtp_pcat) {
		this.mtp_pcat = mtp_pcat;
	}

	public String getLowpay() {
		return lowpay;
	}

	public void setLowpay(String lowpay) {
		this.lowpay = lowpay;
	}

	public String getStandardpay() {
		return standardpay;
	}

	public void setStandardpay(String standardpay) {
		this.standardpay = standardpay;
	}

	public String getShopstate() {
		return shopstate;
	}

	public void setShopstate(String shopstate) {
		this.shopstate = shopstate;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
