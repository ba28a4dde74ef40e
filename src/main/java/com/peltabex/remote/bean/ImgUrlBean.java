/*
 * Holds one image URL string; CustomerdemandOrderImg and NewsImageBean extend it.
 */
package com.peltabex.remote.bean;

/**
 * 图片
 */
public class ImgUrlBean {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}
