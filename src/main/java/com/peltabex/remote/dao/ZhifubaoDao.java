/*
 * Takes a Context and a val string, reporting through ZhifubaoListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ZhifubaoDao {
    void zhifubao(Context con, String val, ZhifubaoListener listener);
}
