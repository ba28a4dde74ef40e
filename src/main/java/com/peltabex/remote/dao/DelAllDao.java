/*
 * Declares delect, taking a Context and a token string plus a DelAllListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface DelAllDao {
    void delect(Context context,String token,DelAllListener delAllListener);
}
