/*
 * Declares open, taking a Context, an orderId string and an OpenBaoZhangListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface OpenBaoZhangDao {
    void open(Context context, String orderId, OpenBaoZhangListener openBaoZhangListener);
}
