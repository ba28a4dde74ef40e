/*
 * Single fetch taking a Context and one string, reporting through ServerDetailListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ServerDetailDao {
    void getData(Context con, String str, ServerDetailListener listener);
}
