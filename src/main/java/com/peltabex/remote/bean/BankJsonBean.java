package com.peltabex.remote.bean;

/**
 * 银行图标
 */
public class BankJsonBean {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
