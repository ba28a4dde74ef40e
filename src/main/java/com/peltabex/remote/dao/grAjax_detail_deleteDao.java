/*
 * Takes a Context and a DemandId string, reporting through grAjax_detail_deleteListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detail_deleteDao {
    void grAjax_detail_delete(Context con, String DemandId, grAjax_detail_deleteListener listener);
}
