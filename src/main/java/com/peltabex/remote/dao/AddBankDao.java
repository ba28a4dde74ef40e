/*
 * Declares one upData call taking a Context and an AddBankLinstener callback.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface AddBankDao {
    void upData(Context context, AddBankLinstener msgDelLinstener);
}
