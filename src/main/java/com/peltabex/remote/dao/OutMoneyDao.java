/*
 * Declares upData, taking a Context and an OutMoneyListener only.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface OutMoneyDao {
    void upData(Context context, OutMoneyListener outMoneyListener);
}
