/*
 * Holds one row of an order list as eleven strings and one int, through plain accessors with no
 * checks or derived values. It is neither Parcelable nor Serializable, so it cannot be put into an
 * Intent as is. CustomerEmployBean reuses this shape unchanged, so a field added here appears in
 * both.
 */
package com.peltabex.remote.bean;

/**
 * 预约订单 (spAjax_list)
 */
public class CustomerOrderBean {

	private String id;
	private String logo;
	private String name;
	private String address;
	private String teo_rem;
	private String teo_ktime;
	private String tel;
	/**
	 * The int field defaults to 0 when never set, while each string field defaults to null.
	 */
	private int teo_sta;
	private String shopName;
	private String show_money;
	private String tagtext;
	private String tuimoney;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTeo_rem() {
		return teo_rem;
	}

	public void setTeo_rem(String teo_rem) {
		this.teo_rem = teo_rem;
	}

	public String getTeo_ktime() {
		return teo_ktime;
	}

	public void setTeo_ktime(String teo_ktime) {
		this.teo_ktime = teo_ktime;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getTeo_sta() {
		return teo_sta;
	}

	public void setTeo_sta(int teo_sta) {
		this.teo_sta = teo_sta;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShow_money() {
		return show_money;
	}

	public void setShow_money(String show_money) {
		this.show_money = show_money;
	}

	public String getTagtext() {
		return tagtext;
	}

	public void setTagtext(String tagtext) {
		this.tagtext = tagtext;
	}

	public String getTuimoney() {
		return tuimoney;
	}

	public void setTuimoney(String tuimoney) {
		this.tuimoney = tuimoney;
	}

}
