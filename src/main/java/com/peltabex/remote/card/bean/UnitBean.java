package com.peltabex.remote.card.bean;

/**
 * A price unit (select_serve_unit).
 */
public class UnitBean {
	private String name;

	public String getName() {
		return name;
	}
}
