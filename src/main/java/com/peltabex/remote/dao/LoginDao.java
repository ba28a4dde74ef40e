/*
 * Declares upData with phone before password, both Strings, plus a LoginListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface LoginDao {
    void upData(Context context,String phone,String password, LoginListener loginListener);
}
