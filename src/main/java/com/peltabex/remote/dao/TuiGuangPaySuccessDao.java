/*
 * Single call taking a Context, reporting through TuiGuangPaySuccessListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface TuiGuangPaySuccessDao {
    void tui(Context con, TuiGuangPaySuccessListener listener);
}
