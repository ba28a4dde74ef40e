package com.peltabex.remote.dao;

import android.content.Context;

/**
 * phone and the code sent to it come after the Context.
 */
public interface Update_phoneDao {
    void updatePhone(Context con, String phone, String code, Update_phoneListener listener);
}
