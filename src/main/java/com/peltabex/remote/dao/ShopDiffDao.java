/*
 * One call: a Context, then value, task_id and tag strings, then ShopDiffListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ShopDiffDao {
    void getDiffMoney(Context con, String value, String task_id, String tag, ShopDiffListener listener);
}
