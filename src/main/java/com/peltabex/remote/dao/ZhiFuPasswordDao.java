/*
 * Takes a Context and one string, reporting through ZhiFuPasswordListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ZhiFuPasswordDao {
    void isTrue(Context con, String str, ZhiFuPasswordListener listener);
}
