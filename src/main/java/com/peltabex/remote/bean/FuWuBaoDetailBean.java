/*
 * Holds the detail of one entry as six strings with plain accessors. It shares ssb_pin, ssb_name,
 * ssb_rem, ssb_tel and img with FuWuBaoBean but does not extend it, so one type cannot be used
 * where the other is expected.
 */
package com.peltabex.remote.bean;

/**
 * 服务宝详情
 */
public class FuWuBaoDetailBean {

	private String ssb_pin;
	private String ssb_name;
	/**
	 * ssb_sfz exists only in this detail type and not in the list entry.
	 */
	private String ssb_sfz;
	private String ssb_rem;
	private String ssb_tel;
	private String img;

	public String getSsb_pin() {
		return ssb_pin;
	}

	public void setSsb_pin(String ssb_pin) {
		this.ssb_pin = ssb_pin;
	}

	public String getSsb_name() {
		return ssb_name;
	}

	public void setSsb_name(String ssb_name) {
		this.ssb_name = ssb_name;
	}

	public String getSsb_sfz() {
		return ssb_sfz;
	}

	public void setSsb_sfz(String ssb_sfz) {
		this.ssb_sfz = ssb_sfz;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
