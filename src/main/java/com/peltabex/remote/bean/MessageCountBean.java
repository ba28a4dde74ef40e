/*
 * Holds one row as the int img, the text, and two counts, wei_num and count_num, kept as strings.
 * img reads 0 when unset, and the counts are neither compared nor parsed here.
 */
package com.peltabex.remote.bean;

/**
 * 消息页的一行（本地构造，不来自服务器）：图标资源、标题、未读数与总数
 */
public class MessageCountBean {

	private int img;
	private String text;
	private String wei_num;
	private String count_num;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getWei_num() {
		return wei_num;
	}

	public void setWei_num(String wei_num) {
		this.wei_num = wei_num;
	}

	public String getCount_num() {
		return count_num;
	}

	public void setCount_num(String count_num) {
		this.count_num = count_num;
	}

}
