/*
 * Holds one record as four strings (content, mtm_rem, money and time) with plain accessors.
 * StringShopCustomerFragmetABean carries a list of these, and money stays as text that callers
 * must parse.
 */
package com.peltabex.remote.bean;

/**
 * 客户消费记录
 */
public class ShopCustomerFragmentABean {

	private String content;
	private String mtm_rem;
	private String money;
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMtm_rem() {
		return mtm_rem;
	}

	public void setMtm_rem(String mtm_rem) {
		this.mtm_rem = mtm_rem;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
