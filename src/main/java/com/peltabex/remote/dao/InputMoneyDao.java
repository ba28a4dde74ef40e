/*
 * Declares upData, taking a Context and an InputMoneyListener only.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface InputMoneyDao {
    void upData(Context context, InputMoneyListener inputMoneyListener);
}
