/*
 * Declares argee, taking an id before the Context, then a shared StringListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerArgeeRefundDao {
    void argee(String id, Context context, StringListener stringListener);
}
