/*
 * Declares getData, taking a Context and a MoneyListListener named makeMoney.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MoneyListDao {
    void getData(Context context, MoneyListListener makeMoney);
}
