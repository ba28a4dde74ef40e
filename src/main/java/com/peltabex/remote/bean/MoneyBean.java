/*
 * Holds one entry as five strings (title, money, mli_cat, day and time) with plain accessors.
 * money is kept as text, so any sum or sign check needs the caller to parse it, and null values
 * pass through unchanged.
 */
package com.peltabex.remote.bean;

/**
 * 资金明细
 */
public class MoneyBean {

	private String title;
	private String money;
	private String mli_cat;
	private String day;
	private String time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMli_cat() {
		return mli_cat;
	}

	public void setMli_cat(String mli_cat) {
		this.mli_cat = mli_cat;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
