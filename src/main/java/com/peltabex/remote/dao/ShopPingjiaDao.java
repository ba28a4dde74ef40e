/*
 * Takes a Context and a value string, reporting through ShopPingjiaListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ShopPingjiaDao {
    void getPingjia(Context con, String value, ShopPingjiaListener listener);
}
