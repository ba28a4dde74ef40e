/*
 * Holds one first-level id and name with an ArrayList of ServerTypeTwo children. ServerTypeTwo has
 * no list of its own, so the tree is two levels deep; list is null until set.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 一级分类
 */
public class ServerTypeOne {

	private String id;
	private String name;
	private ArrayList<ServerTypeTwo> list;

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

	public ArrayList<ServerTypeTwo> getList() {
		return list;
	}

	public void setList(ArrayList<ServerTypeTwo> list) {
		this.list = list;
	}

}
