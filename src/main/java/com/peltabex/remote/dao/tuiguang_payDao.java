/*
 * Single call taking a Context, reporting through tuiguang_payListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface tuiguang_payDao {
    void tuiguang_pay(Context con, tuiguang_payListener listener);
}
