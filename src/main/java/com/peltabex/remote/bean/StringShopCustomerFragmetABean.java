/*
 * Extends StringBean with an ArrayList of ShopCustomerFragmentABean records, so one object holds
 * the status, the msg and the list.
 */
package com.peltabex.remote.bean;

import java.util.ArrayList;

/**
 * 客户消费记录列表
 */
public class StringShopCustomerFragmetABean extends StringBean {

	private ArrayList<ShopCustomerFragmentABean> list;

	public ArrayList<ShopCustomerFragmentABean> getList() {
		return list;
	}

	public void setList(ArrayList<ShopCustomerFragmentABean> list) {
		this.list = list;
	}

}
