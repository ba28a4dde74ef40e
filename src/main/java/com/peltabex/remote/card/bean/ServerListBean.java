/*
 * Holds six text values for one list row as Strings, with no validation or defaults, so each stays
 * null until set. mtp_bh, mtp_zt and img share their names with ServerDetailBean fields.
 */
package com.peltabex.remote.card.bean;

public class ServerListBean {

	private String mtp_bh;
	private String mtp_title;
	private String mtp_zt;
	private String mtm_rem;
	private String mtp_time;
	private String img;

	public String getMtp_bh() {
		return mtp_bh;
	}

	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}

	public String getMtp_title() {
		return mtp_title;
	}

	public void setMtp_title(String mtp_title) {
		this.mtp_title = mtp_title;
	}

	public String getMtp_zt() {
		return mtp_zt;
	}

	public void setMtp_zt(String mtp_zt) {
		this.mtp_zt = mtp_zt;
	}

	public String getMtm_rem() {
		return mtm_rem;
	}

	public void setMtm_rem(String mtm_rem) {
		this.mtm_rem = mtm_rem;
	}

	public String getMtp_time() {
		return mtp_time;
	}

	public void setMtp_time(String mtp_time) {
		this.mtp_time = mtp_time;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
