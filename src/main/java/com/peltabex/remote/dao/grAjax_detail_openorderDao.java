/*
 * Single call taking a Context, reporting through grAjax_detail_openorderListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detail_openorderDao {
    void grAjax_detail_openorder(Context con, grAjax_detail_openorderListener listener);
}
