/*
 * Holds one entry as eight strings with plain accessors. Nothing is parsed, so mtp_vist, msi_col
 * and msi_regtime stay as the text they were set to.
 */
package com.peltabex.remote.bean;

/**
 * 我的服务
 */
public class MyServerBean {

	private String id;
	private String img;
	private String title;
	/**
	 * bigtype and smalltype are plain strings here, not ServerTypeOne or ServerTypeTwo objects.
	 * Any matching against those lists is left to callers.
	 */
	private String bigtype;
	private String smalltype;
	private String mtp_vist;
	private String msi_col;
	private String msi_regtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBigtype() {
		return bigtype;
	}

	public void setBigtype(String bigtype) {
		this.bigtype = bigtype;
	}

	public String getSmalltype() {
		return smalltype;
	}

	public void setSmalltype(String smalltype) {
		this.smalltype = smalltype;
	}

	public String getMtp_vist() {
		return mtp_vist;
	}

	public void setMtp_vist(String mtp_vist) {
		this.mtp_vist = mtp_vist;
	}

	public String getMsi_col() {
		return msi_col;
	}

	public void setMsi_col(String msi_col) {
		this.msi_col = msi_col;
	}

	public String getMsi_regtime() {
		return msi_regtime;
	}

	public void setMsi_regtime(String msi_regtime) {
		this.msi_regtime = msi_regtime;
	}

}
