/*
 * Adds an id string and an int mes_sta to the four fields inherited from MessageDetailBean;
 * mes_sta reads 0 when unset.
 */
package com.peltabex.remote.bean;

/**
 * 消息列表中的一条
 */
public class MessageListBean extends MessageDetailBean {

	private String id;
	private int mes_sta;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMes_sta() {
		return mes_sta;
	}

	public void setMes_sta(int mes_sta) {
		this.mes_sta = mes_sta;
	}

}
