package com.peltabex.remote.activity;

import com.peltabex.remote.impl.CustomerEmployNoAccpetImpl;

/**
 * 不受理: refuses the online order "id" with a reason (rcAjax_detail_refuse_order), as
 * CustomerNoAccpet; result 1 on success.
 */
public class CustomerEmployNoAccpet extends CustomerEmployRevoke {

	@Override
	protected void send(String reason) {
		new CustomerEmployNoAccpetImpl().noAccpet(this, id, reason, this);
	}
}
