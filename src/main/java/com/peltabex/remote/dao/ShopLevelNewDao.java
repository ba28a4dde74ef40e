/*
 * Single lookup taking a Context, reporting through ShopLevelNewListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ShopLevelNewDao {
    void getLevel(Context con, ShopLevelNewListener listener);
}
