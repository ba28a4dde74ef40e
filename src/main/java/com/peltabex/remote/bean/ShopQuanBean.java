/*
 * Describes one coupon in a listing: its names and number, amount, the shop's name and logo,
 * service items, distance, usage limit, start and end times, and a claim field. All thirteen
 * fields are Strings moved in and out by plain accessors.
 */
package com.peltabex.remote.bean;

/**
 * 优惠券查询
 * 
 */
public class ShopQuanBean {
	private String name;//卡券名称
	private String sic_bh;// 优惠券编号
	private String sic_name;// 优惠卷名称
	/**
	 * The amount, distance and limit are held as text, not numbers. Sorting or comparing them as
	 * Strings puts "10" before "9", so parse them first.
	 */
	private String sic_val;// 卡券金额
	private String shopname;// 商家名称
	private String img;// 商家LOGO
	private String sic_fzt;// 服务条目
	private String strpdt;// 服务项目
	private String jl;// 距离
	private String sic_lmu;// 使用上限
	/**
	 * Start and end times are stored unparsed, so any validity check must parse both in whatever
	 * format the sender uses.
	 */
	private String sic_ktime;// 开始时间
	private String sic_etime;// 结束时间
	private String ling;// 领取

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

	public String getSic_name() {
		return sic_name;
	}

	public void setSic_name(String sic_name) {
		this.sic_name = sic_name;
	}

	public String getSic_val() {
		return sic_val;
	}

	public void setSic_val(String sic_val) {
		this.sic_val = sic_val;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSic_fzt() {
		return sic_fzt;
	}

	public void setSic_fzt(String sic_fzt) {
		this.sic_fzt = sic_fzt;
	}

	public String getStrpdt() {
		return strpdt;
	}

	public void setStrpdt(String strpdt) {
		this.strpdt = strpdt;
	}

	/**
	 * jl holds the distance exactly as received; the bean does no unit conversion.
	 */
	public String getJl() {
		return jl;
	}

	public void setJl(String jl) {
		this.jl = jl;
	}

	public String getSic_lmu() {
		return sic_lmu;
	}

	public void setSic_lmu(String sic_lmu) {
		this.sic_lmu = sic_lmu;
	}

	public String getSic_ktime() {
		return sic_ktime;
	}

	public void setSic_ktime(String sic_ktime) {
		this.sic_ktime = sic_ktime;
	}

	public String getSic_etime() {
		return sic_etime;
	}

	public void setSic_etime(String sic_etime) {
		this.sic_etime = sic_etime;
	}

	public String getLing() {
		return ling;
	}

	public void setLing(String ling) {
		this.ling = ling;
	}

}
