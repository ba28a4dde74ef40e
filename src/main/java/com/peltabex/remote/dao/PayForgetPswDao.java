package com.peltabex.remote.dao;

import android.content.Context;

/**
 * code is a String, and results go to the shared StringListener.
 */
public interface PayForgetPswDao {
    void forget(Context context, String code, StringListener stringListener);
}
