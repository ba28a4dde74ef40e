/*
 * Declares upData with msg, Context and id in that order, plus a listener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MakeMoneyJieDanDao {
    void upData(String msg, Context context, String id, MakeMoneyJieDanListener makeMoneyJieDanListener);
}
