/*
 * Single call taking a Context, reporting through grAjax_detail_tousuListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detail_tousuDao {
    void grAjax_detail_tousu(Context con, grAjax_detail_tousuListener listener);
}
