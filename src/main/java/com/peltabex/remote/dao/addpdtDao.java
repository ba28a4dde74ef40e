/*
 * Single call taking a Context, reporting through addpdtListener callbacks.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface addpdtDao {
    void addpdt(Context con, addpdtListener listener);
}
