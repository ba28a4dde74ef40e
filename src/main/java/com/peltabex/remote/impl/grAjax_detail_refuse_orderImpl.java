package com.peltabex.remote.impl;

import android.content.Context;

import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.grAjax_detail_refuse_orderDao;
import com.peltabex.remote.dao.grAjax_detail_refuse_orderListener;

/**
 * 退单 (客户需求, from CustomerdemandRevoke and CustomerDemandNoAccpet): gives the demand order "id"
 * back with a reason, as CustomerNoAccpetImpl does for the appointment orders; sent by
 * CustomerRefundImpl as grAjax_detail_refuse_order.
 */
public class grAjax_detail_refuse_orderImpl implements grAjax_detail_refuse_orderDao {

	@Override
	public void grAjax_detail_refuse_order(String id, Context context, String content,
			final grAjax_detail_refuse_orderListener listener) {
		new CustomerRefundImpl().refuseRefund("grAjax_detail_refuse_order", context, id, content, new StringListener() {

			@Override
			public void onSuccess(String msg) {
				listener.grAjax_detail_refuse_ordersuccess(msg);
			}

			@Override
			public void onFailed(String msg) {
				listener.grAjax_detail_refuse_orderfail(msg);
			}
		});
	}
}
