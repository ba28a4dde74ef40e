package com.peltabex.remote.impl;

import android.content.Context;

import com.peltabex.remote.dao.CustomerArgeeRefundDao;
import com.peltabex.remote.dao.StringListener;

/**
 * 同意退款 (客户需求): agrees to the customer's refund of the demand order "id"
 * (grAjax_detail_agreetui), as CustomerArgeeRefundImpl does for the appointment orders.
 */
public class grAjax_detail_agreetuiImpl implements CustomerArgeeRefundDao {

	@Override
	public void argee(String id, Context context, StringListener listener) {
		new CustomerCompleteImpl().complete("grAjax_detail_agreetui", id, context, listener);
	}
}
