package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * A service category (id and name) with its sub-categories (all_service, all_service_shop).
 */
public class FirstServerBean extends Item {
	private ArrayList<SecondServerBean> list;

	public ArrayList<SecondServerBean> getList() {
		return list;
	}

	public void setList(ArrayList<SecondServerBean> list) {
		this.list = list;
	}
}
