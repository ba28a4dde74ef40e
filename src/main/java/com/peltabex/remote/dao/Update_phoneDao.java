package com.peltabex.remote.dao;

import android.content.Context;

/**
 * phone is the only data argument and comes after the Context.
 */
public interface Update_phoneDao {
    void updatePhone(Context con, String phone, Update_phoneListener listener);
}
