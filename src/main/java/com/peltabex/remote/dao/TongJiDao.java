/*
 * Single fetch taking a Context, reporting through TongJiListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface TongJiDao {
    void getTongji(Context con, TongJiListener listener);
}
