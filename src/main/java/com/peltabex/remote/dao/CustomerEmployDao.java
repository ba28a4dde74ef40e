/*
 * Declares getList, taking page and keyword as Strings plus a CustomerEmployListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerEmployDao {
    void getList(Context context, String page, String keyword, CustomerEmployListener customerEmployListener);
}
