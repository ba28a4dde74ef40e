/*
 * Declares getDetail with the Context first, then an id and a CustomerDetailListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerDetailDao {
    void getDetail(Context context, String id, CustomerDetailListener customerDetailListener);
}
