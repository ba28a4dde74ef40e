/*
 * Declares tousu, taking only a Context and an OrderTouSuListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface OrderTousuDao {
    void tousu(Context context, OrderTouSuListener orderTouSuListener);


}
