/*
 * A plain holder of seven string fields, read and written only through getters and setters with no
 * checks and no derived values; a field that is never set stays null.
 */
package com.peltabex.remote.bean;

/**
 * 企业认证信息
 */
public class CompanyBean {

	/**
	 * Each field has exactly one getter and one setter, and none is computed from another, so
	 * setting one never changes the rest.
	 */
	private String mrm_name;
	private String mrm_don;
	private String mrm_cper;
	private String mrm_cdon;
	private String mrm_front;
	private String img_front;
	private String img_verso;

	public String getMrm_name() {
		return mrm_name;
	}

	public void setMrm_name(String mrm_name) {
		this.mrm_name = mrm_name;
	}

	public String getMrm_don() {
		return mrm_don;
	}

	public void setMrm_don(String mrm_don) {
		this.mrm_don = mrm_don;
	}

	public String getMrm_cper() {
		return mrm_cper;
	}

	public void setMrm_cper(String mrm_cper) {
		this.mrm_cper = mrm_cper;
	}

	public String getMrm_cdon() {
		return mrm_cdon;
	}

	public void setMrm_cdon(String mrm_cdon) {
		this.mrm_cdon = mrm_cdon;
	}

	public String getMrm_front() {
		return mrm_front;
	}

	public void setMrm_front(String mrm_front) {
		this.mrm_front = mrm_front;
	}

	public String getImg_front() {
		return img_front;
	}

	public void setImg_front(String img_front) {
		this.img_front = img_front;
	}

	public String getImg_verso() {
		return img_verso;
	}

	public void setImg_verso(String img_verso) {
		this.img_verso = img_verso;
	}

}
