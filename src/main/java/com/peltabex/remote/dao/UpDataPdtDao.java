/*
 * Single call taking a Context, reporting through UpDataPtdListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface UpDataPdtDao {
    void upData(Context con, UpDataPtdListener listener);
}
