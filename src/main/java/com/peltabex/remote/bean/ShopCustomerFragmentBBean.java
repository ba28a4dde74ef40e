/*
 * Holds one announcement entry as three Strings (an id, its content and its time), each set and
 * read through plain accessors with no checks; unset fields stay null.
 */
package com.peltabex.remote.bean;

/**
 * 公告管理
 * 
 */
public class ShopCustomerFragmentBBean {
	private String id;
	private String mes_con;
	private String mes_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMes_con() {
		return mes_con;
	}

	public void setMes_con(String mes_con) {
		this.mes_con = mes_con;
	}

	public String getMes_time() {
		return mes_time;
	}

	public void setMes_time(String mes_time) {
		this.mes_time = mes_time;
	}

}
