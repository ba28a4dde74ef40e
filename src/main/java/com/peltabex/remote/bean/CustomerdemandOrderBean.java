/*
 * Holds one row of a list as sixteen strings and one int, set and read only through plain
 * accessors with no checks, derived values or Parcelable support. Apart from twn_teltype and
 * chengxin, every field here also exists with the same name and type in
 * CustomerdemandOrderBeandetail, so code can copy values from a row into a detail.
 */
package com.peltabex.remote.bean;

/**
 * 需求订单
 */
public class CustomerdemandOrderBean {

	/**
	 * Each accessor returns or replaces its field directly; a row whose setter is never called
	 * keeps that field null.
	 */
	private String id;
	private String logo;
	private String name;
	private String twn_city;
	private String twm_des;
	private String twm_fbtime;
	private String fujianshu;
	private String twm_vis;
	private String service_count;
	private String service_acct;
	private String show_money;
	private String tsp_rem;
	private String tsp_ktime;
	/**
	 * twm_zt is the only int and defaults to 0, while tsp_sta beside it is a String, so the two
	 * compare differently: twm_zt with ==, tsp_sta with equals and a null check.
	 */
	private int twm_zt;
	private String tsp_sta;
	private String twn_teltype;
	private String chengxin;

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

	public String getTwn_city() {
		return twn_city;
	}

	public void setTwn_city(String twn_city) {
		this.twn_city = twn_city;
	}

	public String getTwm_des() {
		return twm_des;
	}

	public void setTwm_des(String twm_des) {
		this.twm_des = twm_des;
	}

	public String getTwm_fbtime() {
		return twm_fbtime;
	}

	public void setTwm_fbtime(String twm_fbtime) {
		this.twm_fbtime = twm_fbtime;
	}

	public String getFujianshu() {
		return fujianshu;
	}

	public void setFujianshu(String fujianshu) {
		this.fujianshu = fujianshu;
	}

	public String getTwm_vis() {
		return twm_vis;
	}

	public void setTwm_vis(String twm_vis) {
		this.twm_vis = twm_vis;
	}

	public String getService_count() {
		return service_count;
	}

	public void setService_count(String service_count) {
		this.service_count = service_count;
	}

	public String getService_acct() {
		return service_acct;
	}

	public void setService_acct(String service_acct) {
		this.service_acct = service_acct;
	}

	public String getShow_money() {
		return show_money;
	}

	public void setShow_money(String show_money) {
		this.show_money = show_money;
	}

	public String getTsp_rem() {
		return tsp_rem;
	}

	public void setTsp_rem(String tsp_rem) {
		this.tsp_rem = tsp_rem;
	}

	public String getTsp_ktime() {
		return tsp_ktime;
	}

	public void setTsp_ktime(String tsp_ktime) {
		this.tsp_ktime = tsp_ktime;
	}

	public int getTwm_zt() {
		return twm_zt;
	}

	public void setTwm_zt(int twm_zt) {
		this.twm_zt = twm_zt;
	}

	public String getTsp_sta() {
		return tsp_sta;
	}

	public void setTsp_sta(String tsp_sta) {
		this.tsp_sta = tsp_sta;
	}

	public String getTwn_teltype() {
		return twn_teltype;
	}

	public void setTwn_teltype(String twn_teltype) {
		this.twn_teltype = twn_teltype;
	}

	public String getChengxin() {
		return chengxin;
	}

	public void setChengxin(String chengxin) {
		this.chengxin = chengxin;
	}

}
