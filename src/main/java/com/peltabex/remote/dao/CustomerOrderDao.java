/*
 * Declares getData, passing page and status as Strings to a CustomerOrderListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerOrderDao {
    void getData(Context context, String page, String status, CustomerOrderListener stringListener);
}
