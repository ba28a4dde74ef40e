/*
 * Serializable holder of twenty-six String properties, each with a plain getter and setter that
 * store and return values unchanged and start null. Field declarations are interleaved with the
 * accessors, which has no effect on behavior. Every field is a non-transient String, so default
 * Java serialization writes all of them. The fixed serialVersionUID means adding or removing a
 * field does not by itself make earlier streams unreadable, and a field missing from a stream
 * comes back null.
 */
package com.peltabex.remote.card.bean;

import java.io.Serializable;

public class CardDetailBean implements Serializable{
	/**
	 * Held constant so the stream identifier stays put when members change; changing this number
	 * makes earlier serialized data fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String sic_mapy;
	/**
	 * 商家
	 */
	private String sic_sapy;
	/**
	 * The accessors for sic_ftime appear before its field, since declaration order inside the
	 * class body does not restrict use by methods.
	 */
	public String getSic_ftime() {
		return sic_ftime;
	}

	public void setSic_ftime(String sic_ftime) {
		this.sic_ftime = sic_ftime;
	}

	/**
	 * 创建时间
	 */
	private String sic_ftime;
	/**
	 * 米娜币总数量
	 */
	private String sic_znb;
	/**
	 * 米娜币剩余数量
	 */
	private String sic_nb;
	/**
	 * 编号
	 */
	private String sic_bh;
	/**
	 * 发行列表编号
	 */
	private String fx_msi_bh;

	/**
	 * 卡劵名称
	 */
	private String sic_name;

	/**
	 * 只在会员卡页面生效的图片
	 */
	private String img;
	
	/**
	 * The count fields that follow are plain strings; the bean derives none of them from another
	 * and enforces no relation between them.
	 */
	private String shangjiacount;
	
	private String shangjialingcount;
	
	private String weiyong;
	
	private String countyong;
	
	private String weiling;
	
	private String strpdt;
	
	private String huiyuanlingcount;
	
	private String huiyuancount;
	
	public String getCountyong() {
		return countyong;
	}

	public void setCountyong(String countyong) {
		this.countyong = countyong;
	}

	/**
	 * Returns lingqushu, whose field is declared just below.
	 */
	public String getLingqushu() {
		return lingqushu;
	}

	public void setLingqushu(String lingqushu) {
		this.lingqushu = lingqushu;
	}

	private String lingqushu;
	
	public String getStrpdt() {
		return strpdt;
	}

	public void setStrpdt(String strpdt) {
		this.strpdt = strpdt;
	}

	public String getHuiyuanlingcount() {
		return huiyuanlingcount;
	}

	public void setHuiyuanlingcount(String huiyuanlingcount) {
		this.huiyuanlingcount = huiyuanlingcount;
	}

	public String getHuiyuancount() {
		return huiyuancount;
	}

	public void setHuiyuancount(String huiyuancount) {
		this.huiyuancount = huiyuancount;
	}

	public String getShangjiacount() {
		return shangjiacount;
	}

	public void setShangjiacount(String shangjiacount) {
		this.shangjiacount = shangjiacount;
	}

	public String getShangjialingcount() {
		return shangjialingcount;
	}

	public void setShangjialingcount(String shangjialingcount) {
		this.shangjialingcount = shangjialingcount;
	}

	public String getWeiyong() {
		return weiyong;
	}

	public void setWeiyong(String weiyong) {
		this.weiyong = weiyong;
	}

	public String getWeiling() {
		return weiling;
	}

	public void setWeiling(String weiling) {
		this.weiling = weiling;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * 卡券面值
	 */
	private String sic_val;

	/**
	 * 领取方式
	 */
	private String sic_lmu;

	/**
	 * 开始时间
	 */
	private String sic_ktime;

	/**
	 * 结束时间
	 */
	private String sic_etime;

	/**
	 * 领取米娜币数量
	 */
	private String sic_lma;

	public String getFx_msi_bh() {
		return fx_msi_bh;
	}

	public void setFx_msi_bh(String fx_msi_bh) {
		this.fx_msi_bh = fx_msi_bh;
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

	/**
	 * Like every property here it is returned as a String, so an sic_nb of "7" and an sic_znb of
	 * "10" compare as text with "10" first; parse before comparing.
	 */
	public String getSic_nb() {
		return sic_nb;
	}

	public void setSic_nb(String sic_nb) {
		this.sic_nb = sic_nb;
	}

	public String getSic_znb() {
		return sic_znb;
	}

	public void setSic_znb(String sic_znb) {
		this.sic_znb = sic_znb;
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

	public String getSic_rem() {
		return sic_rem;
	}

	public void setSic_rem(String sic_rem) {
		this.sic_rem = sic_rem;
	}

	private String sic_rem;

	/**
	 * The getter name getSic_lmu_money gives the JavaBeans property sic_lmu_money, kept apart from
	 * sic_lmu, and each has its own field and setter.
	 */
	public String getSic_lmu_money() {
		return sic_lmu_money;
	}

	public void setSic_lmu_money(String sic_lmu_money) {
		this.sic_lmu_money = sic_lmu_money;
	}

	private String sic_lmu_money;
	
	/**
	 * Stored unchanged; the bean imposes no format on this text.
	 */
	private String mtp_bhs;
	
	public String getMtp_bhs() {
		return mtp_bhs;
	}

	public void setMtp_bhs(String mtp_bhs) {
		this.mtp_bhs = mtp_bhs;
	}
	
	
}
