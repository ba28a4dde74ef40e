package com.peltabex.remote.impl;

import android.content.Context;

import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.grAjax_detail_telltaskDao;
import com.peltabex.remote.dao.grAjax_detail_telltaskListener;

/**
 * 服务完成 (客户需求): reports the demand order "id" as done (grAjax_detail_telltask), as
 * CustomerCompleteImpl does for the appointment orders.
 */
public class grAjax_detail_telltaskImpl implements grAjax_detail_telltaskDao {

	@Override
	public void grAjax_detail_telltask(String id, Context context, final grAjax_detail_telltaskListener listener) {
		new CustomerCompleteImpl().complete("grAjax_detail_telltask", id, context, new StringListener() {

			@Override
			public void onSuccess(String msg) {
				listener.grAjax_detail_telltasksuccess(msg);
			}

			@Override
			public void onFailed(String msg) {
				listener.grAjax_detail_telltaskfail(msg);
			}
		});
	}
}
