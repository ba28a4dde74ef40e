/*
 * Declares server, taking a Context, an id and a reason string.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MyServerDao {
    void server(Context context, String id, String reason, MyServerListener myServerListener);
}
