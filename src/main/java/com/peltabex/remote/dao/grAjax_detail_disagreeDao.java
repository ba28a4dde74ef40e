/*
 * refuseRefund takes a Context, then str and reason strings, reporting through StringListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detail_disagreeDao {
    void refuseRefund(Context con, String str, String reason, StringListener listener);
}
