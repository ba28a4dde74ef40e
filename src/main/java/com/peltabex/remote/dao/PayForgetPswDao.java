package com.peltabex.remote.dao;

import android.content.Context;

/**
 * password, phone and code are Strings, and results go to the shared StringListener.
 */
public interface PayForgetPswDao {
    void forget(Context context, String password, String phone, String code, StringListener stringListener);
}
