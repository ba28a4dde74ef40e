/*
 * Mutable holder of twelve String properties, matching ApplyCardBean except that yong replaces yu;
 * each getter and setter passes its value through unchanged and every property starts null.
 */
package com.peltabex.remote.card.bean;

public class MyCardBean {
	private String sic_bh;
	private String sic_name;
	private String sic_val;
	private String img;
	private String sic_fzt;
	private String strpdt;
	private String sic_lmu;
	private String sic_ktime;
	private String sic_etime;
	/**
	 * zong, ling and yong are separate strings with no computed relation, so parse them before any
	 * arithmetic, since "4" + "2" is "42" as text.
	 */
	private String zong;
	private String ling;
	private String yong;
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
	public String getZong() {
		return zong;
	}
	public void setZong(String zong) {
		this.zong = zong;
	}
	public String getLing() {
		return ling;
	}
	public void setLing(String ling) {
		this.ling = ling;
	}
	/**
	 * The property name yong comes from this getter by JavaBeans naming, so renaming it changes
	 * the name that introspection-based mapping sees.
	 */
	public String getYong() {
		return yong;
	}
	public void setYong(String yong) {
		this.yong = yong;
	}
}
