/*
 * Takes a Context, then str before oldsetpsw, reporting through Set_paypswListener; both are
 * Strings, so swapped arguments still compile.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface Set_paypswDao {
    void setpaypsw(Context con, String str, String oldsetpsw, Set_paypswListener listener);
}
