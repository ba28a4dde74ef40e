/*
 * Takes a Context and reuses ServerClassListener, so results arrive as FirstServerBean lists.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface all_service_shopDao {
    void getData(Context context, ServerClassListener serverClassListener);
}
