/*
 * Holds the detail of one entry as ten strings with plain accessors. All of them, including total,
 * pri and tel, are kept as the text they were set to and are not parsed.
 */
package com.peltabex.remote.bean;

/**
 * 服务详情
 */
public class ServerDetailBean {

	private String img;
	private String title;
	/**
	 * shop_title sits beside title, so one record carries both its own title and a separate shop
	 * title.
	 */
	private String shop_title;
	private String time;
	private String total;
	private String tel;
	private String pri;
	private String dizhi;
	/**
	 * msi_rem and shoprem are separate fields. msi_rem has the same name as a field in
	 * SelectShopBean, but the two types share no code.
	 */
	private String msi_rem;
	private String shoprem;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShop_title() {
		return shop_title;
	}

	public void setShop_title(String shop_title) {
		this.shop_title = shop_title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPri() {
		return pri;
	}

	public void setPri(String pri) {
		this.pri = pri;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getMsi_rem() {
		return msi_rem;
	}

	public void setMsi_rem(String msi_rem) {
		this.msi_rem = msi_rem;
	}

	public String getShoprem() {
		return shoprem;
	}

	public void setShoprem(String shoprem) {
		this.shoprem = shoprem;
	}

}
