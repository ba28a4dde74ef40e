/*
 * Wraps the top level as an ArrayList of ServerTypeOne, and each of those holds its own
 * ServerTypeTwo list.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 服务分类
 */
public class ServerTypeBean {

	private ArrayList<ServerTypeOne> list;

	public ArrayList<ServerTypeOne> getList() {
		return list;
	}

	public void setList(ArrayList<ServerTypeOne> list) {
		this.list = list;
	}

}
