/*
 * Single operation taking a Context, reporting results through RefreshProductListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface RefreshProductDao {
    void RefreshProduct(Context con, RefreshProductListener listener);
}
