/*
 * Declares getDetail with the Context first, then an id and a CustomerEmployDetailListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerEmployDetailDao {
    void getDetail(Context context, String id, CustomerEmployDetailListener customerEmployDetailListener);
}
