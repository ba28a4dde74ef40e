/*
 * Declares upPingjia, taking an orderId before the Context, then a listener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface OrderPingjiaDao {
    void upPingjia(String orderId, Context context, OrderPingjiaListener orderPingjiaListener);
}
