/*
 * Single call taking a Context, reporting through ShopVIPUListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ShopVipUpgradeDao {
    void shopvipupgrade(Context con, ShopVIPUListener listener);
}
