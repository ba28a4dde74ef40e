/*
 * Takes telltask before the Context, reporting through grAjax_detail_telltaskListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detail_telltaskDao {
    void grAjax_detail_telltask(String telltask, Context con, grAjax_detail_telltaskListener listener);
}
