/*
 * Single lookup taking a Context, reporting through SelectShopListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface SelectShopDao {
    void getDetail(Context con, SelectShopListener listener);
}
