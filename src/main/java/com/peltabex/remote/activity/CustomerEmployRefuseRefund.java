package com.peltabex.remote.activity;

import com.peltabex.remote.R;
import com.peltabex.remote.impl.CustomerRefundImpl;

/**
 * 拒绝退款 of the online order "id" with a reason (rcAjax_detail_disagree), as
 * CustomerRefuseRefund; result 1 on success.
 */
public class CustomerEmployRefuseRefund extends CustomerEmployRevoke {
	public static final String action = "rcAjax_detail_disagree";

	@Override
	protected int layout() {
		return R.layout.customer_refuse_refund;
	}

	@Override
	protected void send(String reason) {
		new CustomerRefundImpl().refuseRefund(action, this, id, reason, this);
	}
}
