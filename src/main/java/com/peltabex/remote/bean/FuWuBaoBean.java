/*
 * Holds one list entry as eight string fields with plain accessors; FuWuBaoListBean keeps these in
 * its list. No field is parsed, so ssb_dtime and ssb_tel stay as the raw strings they were set to.
 */
package com.peltabex.remote.bean;

/**
 * 服务宝
 */
public class FuWuBaoBean {

	private String ssb_bh;
	private String img;
	private String ssb_name;
	private String ssb_rem;
	private String ssb_tel;
	private String ssb_lc;
	private String ssb_dtime;
	/**
	 * ssb_pin also appears in FuWuBaoDetailBean, alongside ssb_name, ssb_rem, ssb_tel and img.
	 * ssb_bh, ssb_lc and ssb_dtime appear only here.
	 */
	private String ssb_pin;

	public String getSsb_bh() {
		return ssb_bh;
	}

	public void setSsb_bh(String ssb_bh) {
		this.ssb_bh = ssb_bh;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSsb_name() {
		return ssb_name;
	}

	public void setSsb_name(String ssb_name) {
		this.ssb_name = ssb_name;
	}

	public String getSsb_rem() {
		return ssb_rem;
	}

	public void setSsb_rem(String ssb_rem) {
		this.ssb_rem = ssb_rem;
	}

	public String getSsb_tel() {
		return ssb_tel;
	}

	public void setSsb_tel(String ssb_tel) {
		this.ssb_tel = ssb_tel;
	}

	public String getSsb_lc() {
		return ssb_lc;
	}

	public void setSsb_lc(String ssb_lc) {
		this.ssb_lc = ssb_lc;
	}

	public String getSsb_dtime() {
		return ssb_dtime;
	}

	public void setSsb_dtime(String ssb_dtime) {
		this.ssb_dtime = ssb_dtime;
	}

	public String getSsb_pin() {
		return ssb_pin;
	}

	public void setSsb_pin(String ssb_pin) {
		this.ssb_pin = ssb_pin;
	}

}
