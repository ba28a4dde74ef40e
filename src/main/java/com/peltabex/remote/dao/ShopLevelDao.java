/*
 * Takes the value string before the Context, reporting through ShopLevelListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ShopLevelDao {
    void getData(String value, Context con, ShopLevelListener listener);
}
