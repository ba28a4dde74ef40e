/*
 * A plain holder of three strings, version, url and description, filled through setters with no
 * checks; every field stays null until it is set.
 */
package com.peltabex.remote.bean;

/**
 * 版本更新信息
 */
public class AppBean {

	private String version;
	private String url;
	private String description;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
