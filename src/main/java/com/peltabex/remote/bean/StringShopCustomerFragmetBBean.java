/*
 * Extends StringBean with an ArrayList of ShopCustomerFragmentBBean records, so one object holds
 * the status, the msg and the list.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 客户记录列表
 */
public class StringShopCustomerFragmetBBean extends StringBean {

	private ArrayList<ShopCustomerFragmentBBean> list;

	public ArrayList<ShopCustomerFragmentBBean> getList() {
		return list;
	}

	public void setList(ArrayList<ShopCustomerFragmentBBean> list) {
		this.list = list;
	}

}
