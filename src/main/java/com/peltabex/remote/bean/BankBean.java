package com.peltabex.remote.bean;

/**
 * 用户的提现账户 (select_bankYH)：编号、名称、账号
 */
public class BankBean {

	private String id;
	private String name;
	private String no;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

}
