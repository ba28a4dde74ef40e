/*
 * Takes a Context and a value string, reporting through grAjax_detailListenr.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detailDao {
    void grAjax_detail(Context con, String value, grAjax_detailListenr listener);
}
