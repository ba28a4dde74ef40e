/*
 * Mutable holder of thirty-one String properties, each with a getter and setter that store and
 * return values unchanged; nothing is validated and all start null. Fourteen names recur in
 * CardDetailBean, but this class is not Serializable and adds groups prefixed dq_ and bd_, plus
 * countweiling and countweiyong. Every count is kept as independent text, so the bean never
 * derives one value from another, and callers set each one and must parse it before arithmetic.
 */
package com.peltabex.remote.card.bean;

public class MyCardDetailBean {
	private String img;
	
	private String sic_bh;
	
	private String sic_name;
	
	private String strpdt;
	
	private String fxl_youhui;
	
	private String lql_youhui;
	
	/**
	 * Because the field is named type, the JavaBeans property is type and the getter is getType;
	 * the value is free text rather than an enum, so any string is accepted.
	 */
	private String type;
	
	private String sic_lma;
	
	private String sic_lmu;
	
	private String sic_znb;
	
	private String sic_nb;
	
	private String sic_mapy;
	
	private String sic_sapy;
	
	private String sic_val;
	
	private String sic_ktime;
	
	private String sic_ftime;
	
	private String sic_etime;
	
	private String lingqutime;
	
	private String yu;
	
	/**
	 * 已领数量
	 */
	private String woling;
	
	/**
	 * 当前会员领取数量
	 */
	private String dq_huiyuanlingcount;
	
	/**
	 * dq_huiyuancount sits beside dq_huiyuanlingcount with no link enforced between them, so
	 * setting one leaves the other unchanged.
	 */
	private String dq_huiyuancount;
	
	/**
	 * 当前使用次数
	 */
	private String dq_huiyuanyongcount;
	
	/**
	 * 本店总领取
	 */
	private String bd_huiyuanlingcount;
	
	/**
	 * 本店总发售
	 */
	private String bd_huiyuancount;
	
	/**
	 * 本店领取数量
	 */
	private String bd_huiyuanleijicount;
	
	/**
	 * 本店总共使用
	 */
	private String bd_huiyuanshiyongcount;
	
	/**
	 * countweiling and countweiyong are held as given; they are not computed from the dq_ or bd_
	 * counts.
	 */
	private String countweiling;
	
	private String countweiyong;
	
	/**
	 * These reuse the shangjia names of CardDetailBean behind a dq_ prefix, so the property names
	 * differ and copying between the classes needs explicit mapping.
	 */
	private String dq_shangjiacount;
	
	private String dq_shangjialingcount;

	
	/**
	 * Accessor order differs from field order, and behavior depends on neither.
	 */
	public String getLingqutime() {
		return lingqutime;
	}

	public void setLingqutime(String lingqutime) {
		this.lingqutime = lingqutime;
	}

	public String getYu() {
		return yu;
	}

	public void setYu(String yu) {
		this.yu = yu;
	}

	public String getWoling() {
		return woling;
	}

	public void setWoling(String woling) {
		this.woling = woling;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSic_ftime() {
		return sic_ftime;
	}

	public void setSic_ftime(String sic_ftime) {
		this.sic_ftime = sic_ftime;
	}

	public String getSic_mapy() {
		return sic_mapy;
	}

	public void setSic_mapy(String sic_mapy) {
		this.sic_mapy = sic_mapy;
	}

	public String getSic_sapy() {
		return sic_sapy;
	}

	public void setSic_sapy(String sic_sapy) {
		this.sic_sapy = sic_sapy;
	}

	public String getSic_znb() {
		return sic_znb;
	}

	public void setSic_znb(String sic_znb) {
		this.sic_znb = sic_znb;
	}

	/**
	 * sic_nb and sic_znb are both strings, and comparing "9" with "12" as text puts "12" first.
	 * Convert them with Integer.parseInt, which throws NumberFormatException on null or non-digit
	 * input.
	 */
	public String getSic_nb() {
		return sic_nb;
	}

	public void setSic_nb(String sic_nb) {
		this.sic_nb = sic_nb;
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

	public String getSic_lmu() {
		return sic_lmu;
	}

	public void setSic_lmu(String sic_lmu) {
		this.sic_lmu = sic_lmu;
	}

	public String getSic_lma() {
		return sic_lma;
	}

	public void setSic_lma(String sic_lma) {
		this.sic_lma = sic_lma;
	}

	public String getSic_val() {
		return sic_val;
	}

	public void setSic_val(String sic_val) {
		this.sic_val = sic_val;
	}

	public String getSic_name() {
		return sic_name;
	}

	public void setSic_name(String sic_name) {
		this.sic_name = sic_name;
	}

	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

	public String getStrpdt() {
		return strpdt;
	}

	public void setStrpdt(String strpdt) {
		this.strpdt = strpdt;
	}

	/**
	 * fxl_youhui and lql_youhui are independent strings, and the bean ties neither to the other.
	 */
	public String getFxl_youhui() {
		return fxl_youhui;
	}

	public void setFxl_youhui(String fxl_youhui) {
		this.fxl_youhui = fxl_youhui;
	}

	public String getLql_youhui() {
		return lql_youhui;
	}

	public void setLql_youhui(String lql_youhui) {
		this.lql_youhui = lql_youhui;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The bd_ accessors follow no fixed order relative to their fields, because the getter name
	 * alone sets the property name: getBd_huiyuanshiyongcount gives bd_huiyuanshiyongcount.
	 */
	public String getBd_huiyuanshiyongcount() {
		return bd_huiyuanshiyongcount;
	}

	public void setBd_huiyuanshiyongcount(String bd_huiyuanshiyongcount) {
		this.bd_huiyuanshiyongcount = bd_huiyuanshiyongcount;
	}

	public String getBd_huiyuanleijicount() {
		return bd_huiyuanleijicount;
	}

	public void setBd_huiyuanleijicount(String bd_huiyuanleijicount) {
		this.bd_huiyuanleijicount = bd_huiyuanleijicount;
	}

	public String getDq_huiyuanyongcount() {
		return dq_huiyuanyongcount;
	}

	public void setDq_huiyuanyongcount(String dq_huiyuanyongcount) {
		this.dq_huiyuanyongcount = dq_huiyuanyongcount;
	}

	public String getBd_huiyuancount() {
		return bd_huiyuancount;
	}

	public void setBd_huiyuancount(String bd_huiyuancount) {
		this.bd_huiyuancount = bd_huiyuancount;
	}

	public String getDq_huiyuancount() {
		return dq_huiyuancount;
	}

	public void setDq_huiyuancount(String dq_huiyuancount) {
		this.dq_huiyuancount = dq_huiyuancount;
	}

	public String getBd_huiyuanlingcount() {
		return bd_huiyuanlingcount;
	}

	public void setBd_huiyuanlingcount(String bd_huiyuanlingcount) {
		this.bd_huiyuanlingcount = bd_huiyuanlingcount;
	}

	public String getDq_huiyuanlingcount() {
		return dq_huiyuanlingcount;
	}

	public void setDq_huiyuanlingcount(String dq_huiyuanlingcount) {
		this.dq_huiyuanlingcount = dq_huiyuanlingcount;
	}

	public String getDq_shangjiacount() {
		return dq_shangjiacount;
	}

	public void setDq_shangjiacount(String dq_shangjiacount) {
		this.dq_shangjiacount = dq_shangjiacount;
	}

	public String getDq_shangjialingcount() {
		return dq_shangjialingcount;
	}

	public void setDq_shangjialingcount(String dq_shangjialingcount) {
		this.dq_shangjialingcount = dq_shangjialingcount;
	}

	public String getCountweiling() {
		return countweiling;
	}

	public void setCountweiling(String countweiling) {
		this.countweiling = countweiling;
	}

	/**
	 * This is the last accessor pair, and like all the others it neither trims, validates nor
	 * defaults, so an unset property reads as null.
	 */
	public String getCountweiyong() {
		return countweiyong;
	}

	public void setCountweiyong(String countweiyong) {
		this.countweiyong = countweiyong;
	}
	
	
}
