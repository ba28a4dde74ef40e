package com.peltabex.remote.card.bean;

/**
 * 计价单位 (select_serve_unit)；选中时用的是行号，不是编号
 */
public class UnitBean {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
