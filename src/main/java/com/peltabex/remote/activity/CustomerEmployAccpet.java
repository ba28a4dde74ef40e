package com.peltabex.remote.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 服务受理下单 for an online order: CustomerEmployChange's form and request
 * (rcAjax_detail_openorder, with the order's discount), with the fees left for the shop to fill in,
 * as CustomerAccpet differs from CustomerChange; result 1 on success.
 */
public class CustomerEmployAccpet extends CustomerEmployChange {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtis.setTitle(this, "服务受理下单");
		for (int id : new int[] { R.id.fuwu_money, R.id.jiaji_money, R.id.qita_money }) {
			((TextView) findViewById(id)).setText("");
		}
	}
}
