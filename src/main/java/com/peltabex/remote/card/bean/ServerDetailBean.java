/*
 * Holds one record as twenty-seven String fields, each with a plain getter and setter. Nothing is
 * validated, converted or defaulted, so every value is null until set and is kept exactly as
 * given. No method reads another field, so the setters may be called in any order. Eight of the
 * names (msi_bh, mra_bh, mtp_cat, content, img, mtm_zk, mtm_mj, mtm_jm) are also fields of
 * AddServerImpl. If the bean is filled by Gson, as ApplyCardDetailImpl does with its bean,
 * renaming a field changes which key fills it.
 */
package com.peltabex.remote.card.bean;

public class ServerDetailBean {

	/**
	 * Fields are declared in groups by numeric suffix: cat0 with qbh0 and dk0, cat1 with zk, cat2
	 * with mj and jm, and cat3 with qbh3 and dk3. AddServerImpl instead sends a single mtm_cats
	 * plus unsuffixed mtm_qbh and mtm_dk.
	 */
	private String mtm_cat0;
	private String mtm_qbh0;
	private String mtm_dk0;
	private String mtm_cat1;
	private String mtm_zk;
	private String mtm_cat2;
	private String mtm_mj;
	private String mtm_jm;
	private String mtm_cat3;
	private String mtm_qbh3;
	private String mtm_dk3;
	private String img;
	private String sci_name;
	private String mtp_id;
	private String mtp_bh;
	private String mra_bh;
	private String msi_bh;
	private String mtp_cat;
	private String title;
	/**
	 * Held as text with no numeric check, so any formatting or parsing falls to the code that
	 * reads it.
	 */
	private String price;
	private String danweiname;
	private String danwei;
	/**
	 * ktime and etime are raw strings with no parsing and no ordering check. An etime earlier than
	 * ktime is stored as given.
	 */
	private String ktime;
	private String etime;
	private String mtp_zt;
	private String content;
	/**
	 * This is the only name field with a suffix; there are no matching fields for indexes 1 to 3.
	 */
	private String mtm_name0;

	/**
	 * Each getter returns the stored reference unchanged, and each setter overwrites it, null
	 * included.
	 */
	public String getMtm_cat0() {
		return mtm_cat0;
	}

	public void setMtm_cat0(String mtm_cat0) {
		this.mtm_cat0 = mtm_cat0;
	}

	public String getMtm_qbh0() {
		return mtm_qbh0;
	}

	public void setMtm_qbh0(String mtm_qbh0) {
		this.mtm_qbh0 = mtm_qbh0;
	}

	public String getMtm_dk0() {
		return mtm_dk0;
	}

	public void setMtm_dk0(String mtm_dk0) {
		this.mtm_dk0 = mtm_dk0;
	}

	public String getMtm_cat1() {
		return mtm_cat1;
	}

	public void setMtm_cat1(String mtm_cat1) {
		this.mtm_cat1 = mtm_cat1;
	}

	public String getMtm_zk() {
		return mtm_zk;
	}

	public void setMtm_zk(String mtm_zk) {
		this.mtm_zk = mtm_zk;
	}

	public String getMtm_cat2() {
		return mtm_cat2;
	}

	public void setMtm_cat2(String mtm_cat2) {
		this.mtm_cat2 = mtm_cat2;
	}

	public String getMtm_mj() {
		return mtm_mj;
	}

	public void setMtm_mj(String mtm_mj) {
		this.mtm_mj = mtm_mj;
	}

	public String getMtm_jm() {
		return mtm_jm;
	}

	public void setMtm_jm(String mtm_jm) {
		this.mtm_jm = mtm_jm;
	}

	public String getMtm_cat3() {
		return mtm_cat3;
	}

	public void setMtm_cat3(String mtm_cat3) {
		this.mtm_cat3 = mtm_cat3;
	}

	public String getMtm_qbh3() {
		return mtm_qbh3;
	}

	public void setMtm_qbh3(String mtm_qbh3) {
		this.mtm_qbh3 = mtm_qbh3;
	}

	public String getMtm_dk3() {
		return mtm_dk3;
	}

	public void setMtm_dk3(String mtm_dk3) {
		this.mtm_dk3 = mtm_dk3;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSci_name() {
		return sci_name;
	}

	public void setSci_name(String sci_name) {
		this.sci_name = sci_name;
	}

	public String getMtp_id() {
		return mtp_id;
	}

	public void setMtp_id(String mtp_id) {
		this.mtp_id = mtp_id;
	}

	public String getMtp_bh() {
		return mtp_bh;
	}

	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getMtp_cat() {
		return mtp_cat;
	}

	public void setMtp_cat(String mtp_cat) {
		this.mtp_cat = mtp_cat;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDanweiname() {
		return danweiname;
	}

	public void setDanweiname(String danweiname) {
		this.danweiname = danweiname;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public String getKtime() {
		return ktime;
	}

	public void setKtime(String ktime) {
		this.ktime = ktime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getMtp_zt() {
		return mtp_zt;
	}

	public void setMtp_zt(String mtp_zt) {
		this.mtp_zt = mtp_zt;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMtm_name0() {
		return mtm_name0;
	}

	public void setMtm_name0(String mtm_name0) {
		this.mtm_name0 = mtm_name0;
	}

}
