/*
 * Takes the what string before the Context, then telltask, then
 * grAjax_detail_refuse_orderListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detail_refuse_orderDao {
    void grAjax_detail_refuse_order(String what, Context con, String telltask, grAjax_detail_refuse_orderListener listener);
}
