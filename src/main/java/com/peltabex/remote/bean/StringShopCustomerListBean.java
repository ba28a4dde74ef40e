/*
 * Extends StringBean with a count string and an ArrayList of ShopCusyomerListBean rows. count is
 * text and is never checked against the size of the list.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 店铺客户列表
 */
public class StringShopCustomerListBean extends StringBean {

	private String count;
	private ArrayList<ShopCusyomerListBean> list;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public ArrayList<ShopCusyomerListBean> getList() {
		return list;
	}

	public void setList(ArrayList<ShopCusyomerListBean> list) {
		this.list = list;
	}

}
