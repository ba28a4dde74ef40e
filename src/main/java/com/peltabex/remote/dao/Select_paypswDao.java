/*
 * Single query taking a Context, reporting through Select_paypswListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface Select_paypswDao {
    void selectpaypsw(Context con, Select_paypswListener listener);
}
