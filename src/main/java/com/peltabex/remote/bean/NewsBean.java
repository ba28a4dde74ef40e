/*
 * Holds one entry as the strings id, title and number, plus imglist, a List of NewsImageBean.
 */
package com.peltabex.remote.bean;

import java.util.List;

/**
 * 资讯
 */
public class NewsBean {

	private String id;
	private String title;
	private String number;
	/**
	 * imglist is null when never set. Each element carries only the imgurl it inherits from
	 * ImgUrlBean.
	 */
	private List<NewsImageBean> imglist;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public List<NewsImageBean> getImglist() {
		return imglist;
	}

	public void setImglist(List<NewsImageBean> imglist) {
		this.imglist = imglist;
	}

}
