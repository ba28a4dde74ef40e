/*
 * Mutable holder of seventeen String properties, each with a getter and setter that store and
 * return values unchanged; nothing is validated and every property starts null. Many names overlap
 * CardDetailBean, but this class is not Serializable, has sic_fzt, and lacks that class's fields
 * such as weiyong and sic_rem.
 */
package com.peltabex.remote.card.bean;

public class ApplyCardDetailBean {
	
	/**
	 * 编号
	 */
	private String sic_bh;
	/**
	 * 名称
	 */
	private String sic_name;
	/**
	 * 面值
	 */
	private String sic_val;
	/**
	 * 申请状态图片
	 */
	private String img;
	/**
	 * 审核状态
	 */
	private String sic_fzt;
	/**
	 * 最后操作时间
	 */
	private String strpdt;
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
	 * 米娜总数
	 */
	private String sic_znb;
	/**
	 * 申请米娜数
	 */
	private String sic_nb;
	/**
	 * 商家名称
	 */
	private String sic_sapy;
	
	/**
	 * 业务编号
	 */
	private String fx_msi_bh;
	
	/**
	 * 操作人
	 */
	private String sic_mapy;
	/**
	 * 商家发行卡量
	 */
	private String shangjiacount;
	/**
	 * 商家领取
	 */
	private String shangjialingcount;
	/**
	 * The property name comes from the method name: getFx_msi_bh yields fx_msi_bh once its first
	 * letter is lowered, so accessor order here has no effect.
	 */
	public String getFx_msi_bh() {
		return fx_msi_bh;
	}
	public void setFx_msi_bh(String fx_msi_bh) {
		this.fx_msi_bh = fx_msi_bh;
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
	/**
	 * Reads sic_lma, which is declared at the end of the class; Java lets methods use a field
	 * declared later in the body.
	 */
	public String getSic_lma() {
		return sic_lma;
	}
	public void setSic_lma(String sic_lma) {
		this.sic_lma = sic_lma;
	}
	public String getSic_nb() {
		return sic_nb;
	}
	public void setSic_nb(String sic_nb) {
		this.sic_nb = sic_nb;
	}
	/**
	 * Kept as text like the other counts, and Integer.parseInt on null or non-numeric text throws
	 * NumberFormatException, so check the value before converting it.
	 */
	public String getSic_znb() {
		return sic_znb;
	}
	public void setSic_znb(String sic_znb) {
		this.sic_znb = sic_znb;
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
	 * shangjiacount and shangjialingcount are separate strings with no link enforced between them.
	 */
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
	/**
	 * Placed after all accessors, it is still a normal instance field and stays null until
	 * setSic_lma runs.
	 */
	private String sic_lma;
}
