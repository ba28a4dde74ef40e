/*
 * Holds one review entry: the reviewer's image and name, the review time and text, three int
 * ratings, and a picture, title and body for the review. Accessors store and return values
 * unchanged.
 */
package com.peltabex.remote.bean;

/**
 * 评价列表
 * 
 */
public class ShopPingjiaBean {

	private String img;// 用户头像
	private String name;// 用户名
	private String tei_time;// 评论时间
	private String tei_ms;// 评论内容
	/**
	 * The three ratings are ints with no range check, so any value passes through as given, and
	 * each reads 0 when unset.
	 */
	private int fwxl;// 服务星级
	private int fwtd;// 服务态度
	private int fwzl;// 服务质量
	private String pt_img; // 评论图片
	private String pt_title;// 评论标题
	private String pt_cotent;// 评论内容

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTei_time() {
		return tei_time;
	}

	public void setTei_time(String tei_time) {
		this.tei_time = tei_time;
	}

	public String getTei_ms() {
		return tei_ms;
	}

	public void setTei_ms(String tei_ms) {
		this.tei_ms = tei_ms;
	}

	public int getFwxl() {
		return fwxl;
	}

	public void setFwxl(int fwxl) {
		this.fwxl = fwxl;
	}

	public int getFwtd() {
		return fwtd;
	}

	public void setFwtd(int fwtd) {
		this.fwtd = fwtd;
	}

	public int getFwzl() {
		return fwzl;
	}

	public void setFwzl(int fwzl) {
		this.fwzl = fwzl;
	}

	public String getPt_img() {
		return pt_img;
	}

	public void setPt_img(String pt_img) {
		this.pt_img = pt_img;
	}

	public String getPt_title() {
		return pt_title;
	}

	public void setPt_title(String pt_title) {
		this.pt_title = pt_title;
	}

	/**
	 * The getter and setter keep the field spelling pt_cotent. This field sits beside tei_ms, and
	 * both carry review text according to their field comments.
	 */
	public String getPt_cotent() {
		return pt_cotent;
	}

	public void setPt_cotent(String pt_cotent) {
		this.pt_cotent = pt_cotent;
	}

}
