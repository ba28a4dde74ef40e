/*
 * Single operation taking a Context, reporting through RefreshPListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface RefreshPopularizeDao {
    void RefreshPopularize(Context con, RefreshPListener listener);
}
