/*
 * Wraps an ArrayList of FaceInMoneyBean in the field list, which stays null until setList is
 * called.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 当面付订单列表
 */
public class FaceInMoneyListBean {

	private ArrayList<FaceInMoneyBean> list;

	public ArrayList<FaceInMoneyBean> getList() {
		return list;
	}

	public void setList(ArrayList<FaceInMoneyBean> list) {
		this.list = list;
	}

}
