package com.peltabex.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peltabex.remote.utils.TitleUtis;

/**
 * 客户网约: the customers' online orders in five tabs (one CustomerEmployList each), as
 * CustomerOrderTab; the int extra "index" (0-4) picks the first tab, and num is the tab selected.
 */
public class CustomerEmployTab extends CustomerOrderTab {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtis.setTitle(this, "客户网约");
	}

	@Override
	protected Fragment newList() {
		return new CustomerEmployList();
	}
}
