/*
 * Single lookup taking a Context, reporting through SelectBaoZhangListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface SelectBaoZhangDao {
    void getBaoZhang(Context con, SelectBaoZhangListener listener);
}
