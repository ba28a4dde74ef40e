package com.peltabex.remote.activity;

import com.peltabex.remote.impl.CustomerNoAccpetImpl;

/**
 * 不受理: refuses the appointment order "id" with a reason (spAjax_detail_refuse_order), the
 * CustomerEmployRevoke dialog with its own request; result 1 on success.
 */
public class CustomerNoAccpet extends CustomerEmployRevoke {

	@Override
	protected void send(String reason) {
		new CustomerNoAccpetImpl().noAccpet(this, id, reason, this);
	}
}
