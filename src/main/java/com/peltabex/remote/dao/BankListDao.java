/*
 * Declares upData, taking a Context and a BankListListener to receive results.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface BankListDao {
    void upData(Context context, BankListListener bankListListener);
}
