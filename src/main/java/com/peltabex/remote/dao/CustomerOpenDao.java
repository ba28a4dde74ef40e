/*
 * Declares openOrder, taking an id before the Context, then a StringListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerOpenDao {
    void openOrder(String id, Context context, StringListener stringListener);
}
