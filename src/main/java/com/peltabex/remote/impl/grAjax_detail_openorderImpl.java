package com.peltabex.remote.impl;

import android.content.Context;

import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.grAjax_detail_openorderDao;
import com.peltabex.remote.dao.grAjax_detail_openorderListener;

/**
 * 受理 / 修改报价 (客户需求): sends the quote held in the inherited fields (id, content, the three
 * fees, fw_des) as grAjax_detail_openorder, as CustomerOpenImpl does for the appointment orders.
 */
public class grAjax_detail_openorderImpl extends CustomerOpenImpl implements grAjax_detail_openorderDao {

	@Override
	public void grAjax_detail_openorder(Context context, final grAjax_detail_openorderListener listener) {
		openOrder("grAjax_detail_openorder", context, new StringListener() {

			@Override
			public void onSuccess(String msg) {
				listener.grAjax_detail_openordersuccess(msg);
			}

			@Override
			public void onFailed(String msg) {
				listener.grAjax_detail_openorderfail(msg);
			}
		});
	}
}
