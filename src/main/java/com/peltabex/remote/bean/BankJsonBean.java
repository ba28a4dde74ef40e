package com.peltabex.remote.bean;

/**
 * A bank of assets/bank.json: its name and the name of its logo drawable (null when unknown).
 */
public class BankJsonBean {
	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
