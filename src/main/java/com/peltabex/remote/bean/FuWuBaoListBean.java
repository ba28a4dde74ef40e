/*
 * Wraps an ArrayList of FuWuBaoBean as list, which stays null until setList is called.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 服务宝列表
 */
public class FuWuBaoListBean {

	private ArrayList<FuWuBaoBean> list;

	public ArrayList<FuWuBaoBean> getList() {
		return list;
	}

	public void setList(ArrayList<FuWuBaoBean> list) {
		this.list = list;
	}

}
