package com.peltabex.remote.impl;

import android.content.Context;

import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.grAjax_detail_disagreeDao;

/**
 * 拒绝退款 (客户需求): refuses the customer's refund of the demand order "id" with a reason, sent by
 * CustomerRefundImpl as grAjax_detail_disagree.
 */
public class grAjax_detail_disagreeImpl implements grAjax_detail_disagreeDao {

	@Override
	public void refuseRefund(Context context, String id, String content, StringListener listener) {
		new CustomerRefundImpl().refuseRefund("grAjax_detail_disagree", context, id, content, listener);
	}
}
