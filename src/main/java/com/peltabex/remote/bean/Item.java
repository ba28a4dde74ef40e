package com.peltabex.remote.bean;

/**
 * A choice in a list: an id and its name (pay methods, months, filters).
 */
public class Item {
	private String id;
	private String name;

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
}
