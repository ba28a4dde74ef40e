package com.peltabex.remote.impl;

import android.content.Context;

import com.peltabex.remote.dao.OrderTouSuListener;
import com.peltabex.remote.dao.grAjax_detail_tousuDao;
import com.peltabex.remote.dao.grAjax_detail_tousuListener;

/**
 * 投诉 (客户需求): sends the complaint held in the inherited fields (action, id, tdh_cat, pdm_cat,
 * content), as OrderTouSuImpl does.
 */
public class grAjax_detail_tousuImpl extends OrderTouSuImpl implements grAjax_detail_tousuDao {

	@Override
	public void grAjax_detail_tousu(Context context, final grAjax_detail_tousuListener listener) {
		tousu(context, new OrderTouSuListener() {

			@Override
			public void tousuSuccess(String msg) {
				listener.grAjax_detail_toususuccess(msg);
			}

			@Override
			public void tousuFailed(String msg) {
				listener.grAjax_detail_tousufail(msg);
			}
		});
	}
}
