package com.peltabex.remote.bean;

/**
 * A withdrawal account of select_bankYH: id, bank name and account number.
 */
public class BankBean extends Item {
	private String no;

	public String getNo() {
		return no;
	}
}
