/*
 * Holds one row as eight strings with plain accessors; StringShopCustomerListBean carries these in
 * its list. Counts and amounts, such as xiaofeicishu and money, are kept as text.
 */
package com.peltabex.remote.bean;

/**
 * 店铺客户
 */
public class ShopCusyomerListBean {

	private String name;
	private String city;
	private String tel;
	/**
	 * mra_bh has the same name as the parameter grAjax_detailImpl sends for the current user, but
	 * here it is only a stored string.
	 */
	private String mra_bh;
	private String xiaofeicishu;
	private String money;
	private String time;
	private String img;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getXiaofeicishu() {
		return xiaofeicishu;
	}

	public void setXiaofeicishu(String xiaofeicishu) {
		this.xiaofeicishu = xiaofeicishu;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
