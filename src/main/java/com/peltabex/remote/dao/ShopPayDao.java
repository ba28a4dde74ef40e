/*
 * Single call taking a Context, reporting through ShopPayListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ShopPayDao {
    void upMoney(Context con, ShopPayListener listener);
}
