/*
 * Declares complete, with id and remark before the Context, reporting through a StringListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerCompleteDao {
    void complete(String id, String remark, Context context, StringListener stringListener);
}
