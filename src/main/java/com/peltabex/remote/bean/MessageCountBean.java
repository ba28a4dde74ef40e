package com.peltabex.remote.bean;

/**
 * 消息分类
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
