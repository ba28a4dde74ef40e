/*
 * Declares close, taking a Context, an orderId string and a CloseBaoZhangListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CloseBaoZhangDao {
    void close(Context context, String orderId, CloseBaoZhangListener closeBaoZhangListener);
}
