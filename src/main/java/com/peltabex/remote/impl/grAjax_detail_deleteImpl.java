package com.peltabex.remote.impl;

import android.content.Context;

import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.grAjax_detail_deleteDao;
import com.peltabex.remote.dao.grAjax_detail_deleteListener;

/**
 * Withdraws this shop's application on a demand, or deletes a demand order that has ended
 * (grAjax_detail_delete, with mra_bh and id); a transport failure also ends in deletefail.
 */
public class grAjax_detail_deleteImpl implements grAjax_detail_deleteDao {

	@Override
	public void grAjax_detail_delete(Context context, String id, final grAjax_detail_deleteListener listener) {
		new CustomerCompleteImpl().complete("grAjax_detail_delete", id, context, new StringListener() {

			@Override
			public void onSuccess(String msg) {
				listener.grAjax_detail_deletesuccess(msg);
			}

			@Override
			public void onFailed(String msg) {
				listener.grAjax_detail_deletefail(msg);
			}
		});
	}
}
