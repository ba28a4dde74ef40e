/*
 * Declares getTuiGuang, taking a Context, a type string and a listener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MyTuiGuangDao {
    void getTuiGuang(Context context, String type, MyTuiGuangListener myTuiGuangListener);
}
