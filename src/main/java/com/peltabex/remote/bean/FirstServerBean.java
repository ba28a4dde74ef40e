package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 一级服务分类
 */
public class FirstServerBean {

	private String id;
	private String name;
	private ArrayList<SecondServerBean> list;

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

	public ArrayList<SecondServerBean> getList() {
		return list;
	}

	public void setList(ArrayList<SecondServerBean> list) {
		this.list = list;
	}

}
