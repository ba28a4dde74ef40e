/*
 * Declares upData, taking a Context and a MyShopListener only.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MyShopDao {
    void upData(Context context, MyShopListener myShopListener);
}
