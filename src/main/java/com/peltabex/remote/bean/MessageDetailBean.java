/*
 * Holds one message as four strings, mes_send, mes_con, mes_acc and mes_time, with plain
 * accessors. MessageListBean extends this class, so any field added here also appears in every
 * list entry.
 */
package com.peltabex.remote.bean;

/**
 * 消息详情
 */
public class MessageDetailBean {

	private String mes_send;
	private String mes_con;
	private String mes_acc;
	private String mes_time;

	public String getMes_send() {
		return mes_send;
	}

	public void setMes_send(String mes_send) {
		this.mes_send = mes_send;
	}

	public String getMes_con() {
		return mes_con;
	}

	public void setMes_con(String mes_con) {
		this.mes_con = mes_con;
	}

	public String getMes_acc() {
		return mes_acc;
	}

	public void setMes_acc(String mes_acc) {
		this.mes_acc = mes_acc;
	}

	public String getMes_time() {
		return mes_time;
	}

	public void setMes_time(String mes_time) {
		this.mes_time = mes_time;
	}

}
