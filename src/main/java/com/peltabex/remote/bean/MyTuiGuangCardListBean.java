/*
 * Wraps an ArrayList of TuiGuangCardBean as list, which stays null until setList is called.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 推广券列表
 */
public class MyTuiGuangCardListBean {

	private ArrayList<TuiGuangCardBean> list;

	public ArrayList<TuiGuangCardBean> getList() {
		return list;
	}

	public void setList(ArrayList<TuiGuangCardBean> list) {
		this.list = list;
	}

}
