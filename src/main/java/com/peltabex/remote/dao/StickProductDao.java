/*
 * Single call taking a Context, reporting through StickProductListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface StickProductDao {
    void StickProduct(Context con, StickProductListener listener);
}
