/*
 * Adds an ArrayList of ShopQuanBean to the status and msg inherited from StringBean; list is null
 * until set.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class ShopQuanListBean extends StringBean {

	private ArrayList<ShopQuanBean> list;

	public ArrayList<ShopQuanBean> getList() {
		return list;
	}

	public void setList(ArrayList<ShopQuanBean> list) {
		this.list = list;
	}

}
